package com.symera.innomaint.utils.image_utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.ImageViewerBinding;

import d.c.a.i_2;
import d.c.a.j_2;

import kotlin.jvm.internal.Intrinsics;
import h.p.f_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the image paths or URLs from the "image_list" extra. The toolbar title shows a
 * "current/total" counter.
 */
public final class ViewPagerImageActivity extends androidx.appcompat.app.d_2 {
    public ArrayList<String> imageArrayList;
    public ImageViewerBinding imageViewerBinding;


    public final ArrayList<String> getImageArrayList() {
        ArrayList<String> arrayList = imageArrayList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageArrayList");
        throw null;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding f = e_2.f(this, R.layout.image_viewer);
        Intrinsics.checkNotNullExpressionValue(f, "DataBindingUtil.setConte\u2026s, R.layout.image_viewer)");
        ImageViewerBinding imageViewerBinding2 = (ImageViewerBinding) f;
        this.imageViewerBinding = imageViewerBinding2;
        if (imageViewerBinding2 != null) {
            setSupportActionBar(imageViewerBinding2.toolbarLayout.toolbar);
            androidx.appcompat.app.a supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.t(true);
            }
            // "image_list" must be present, since the title and the adapter both use its size.
            ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("image_list");
            Intrinsics.checkNotNullExpressionValue(stringArrayListExtra, "intent.getStringArrayListExtra(\"image_list\")");
            this.imageArrayList = stringArrayListExtra;
            androidx.appcompat.app.a supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                // The title starts on the first page, so a list of 5 images shows "1/5".
                StringBuilder sb = new StringBuilder();
                sb.append("1/");
                ArrayList<String> arrayList = this.imageArrayList;
                if (arrayList != null) {
                    supportActionBar2.A(sb.append(arrayList.size()).toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageArrayList");
                    throw null;
                }
            }
            ImageViewerBinding imageViewerBinding3 = this.imageViewerBinding;
            if (imageViewerBinding3 != null) {
                imageViewerBinding3.viewPager.c(new ViewPager.j_2() {
                    @Override
                    public void a(int i, float f, int i2) {
                    }

                    @Override
                    public void b(int i) {
                    }

                    @Override
                    public void c(int i) {
                        androidx.appcompat.app.a supportActionBar = ViewPagerImageActivity.this.getSupportActionBar();
                        if (supportActionBar != null) {
                            // Pager positions start at 0, so position 2 of 5 images reads "3/5".
                            supportActionBar.A(i + 1 + "/" + ViewPagerImageActivity.this.getImageArrayList().size());
                        }
                    }
                });
                ImageViewerBinding imageViewerBinding4 = this.imageViewerBinding;
                if (imageViewerBinding4 != null) {
                    ViewPager viewPager = imageViewerBinding4.viewPager;
                    Intrinsics.checkNotNullExpressionValue(viewPager, "imageViewerBinding.viewPager");
                    ArrayList<String> arrayList2 = this.imageArrayList;
                    if (arrayList2 != null) {
                        viewPager.setAdapter(new ViewPagerImageActivity.ImagePagerAdapter(arrayList2, this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imageArrayList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageViewerBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageViewerBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageViewerBinding");
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button does anything. Every item is still reported as handled.
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Creates one ZoomableImageView per page and removes it from the container when the page is
     * dropped.
     */
    public static final class ImagePagerAdapter extends androidx.viewpager.widget.a {
        private ArrayList<String> imageArryList;
        private ViewPagerImageActivity hostActivity;

        public ImagePagerAdapter(ArrayList<String> arrayList, ViewPagerImageActivity pagerImageActivity) {
            Intrinsics.checkNotNullParameter(arrayList, "imageArryList");
            Intrinsics.checkNotNullParameter(pagerImageActivity, "activity");
            this.imageArryList = arrayList;
            this.hostActivity = pagerImageActivity;
        }

        @Override
        public void a(ViewGroup viewGroup, int i, Object obj) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(obj, "object");
            // The object passed back is the view returned from h, so it can be removed directly.
            viewGroup.removeView((View) obj);
        }

        @Override
        public int d() {
            return this.imageArryList.size();
        }

        @Override
        public boolean i(View view, Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "object");
            // Each page's key object is its own view, so identity is the match.
            return view == obj;
        }

        @Override
        public View h(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            ZoomableImageView imageView = new ZoomableImageView(viewGroup.getContext());
            j_2 requestManager = d.c.a.c_2.u(this.hostActivity);
            Object obj = this.imageArryList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "imageArryList.get(position)");
            // Entries matching "http" are loaded as strings. All other entries are treated as
            // local paths and wrapped in a file Uri.
            i_2<Drawable> requestBuilder = requestManager.u(f_2.l((CharSequence) obj, "http", false, 2, null) ? (Comparable<String>) this.imageArryList.get(i) : Uri.fromFile(new File(this.imageArryList.get(i))));
            requestBuilder.J0(0.5f);
            requestBuilder.B0(imageView);
            // -1 is MATCH_PARENT in both directions, so each page fills the pager.
            viewGroup.addView(imageView, -1, -1);
            return imageView;
        }
    }
}
