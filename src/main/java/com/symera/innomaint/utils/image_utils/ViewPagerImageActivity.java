/*
 * Swipeable full-screen gallery for a list of image locations passed in the "image_list" extra.
 * onCreate binds the layout, installs the toolbar with an up button, stores the list and hands it
 * to ImagePagerAdapter. The adapter creates one zoomable view per page and loads it with Glide
 * from a URL or a local file. A page-change listener keeps the toolbar title as "current/total",
 * reading the size back through getImageArrayList, so the activity and adapter share the same list
 * instance set once in onCreate.
 */
package com.symera.innomaint.utils.image_utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.ImageViewerBinding;
import com.symera.innomaint.utils.views.ScaleImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

public final class ViewPagerImageActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the intent; its size drives both the title and the page count.
     */
    public ArrayList<String> imageArrayList;
    public ImageViewerBinding imageViewerBinding;


    /**
     * Throws the Kotlin uninitialized-property exception if read before onCreate has set the list.
     */
    public final ArrayList<String> getImageArrayList() {
        if (imageArrayList != null) {
            return imageArrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageArrayList");
        throw null;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.image_viewer);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "DataBindingUtil.setConte\u2026s, R.layout.image_viewer)");
        this.imageViewerBinding = (ImageViewerBinding) contentBinding;
        if (imageViewerBinding != null) {
            // The toolbar comes from the included toolbar layout, whose root must be a Toolbar for
            // this cast to succeed.
            setSupportActionBar((Toolbar) imageViewerBinding.toolbarLayout.getRoot());
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("image_list");
            // A missing "image_list" extra makes this check fail, and onCreate stops with an
            // exception.
            Intrinsics.checkNotNullExpressionValue(stringArrayListExtra, "intent.getStringArrayListExtra(\"image_list\")");
            this.imageArrayList = stringArrayListExtra;
            ActionBar titleActionBar = getSupportActionBar();
            if (titleActionBar != null) {
                // The title starts at page 1 here and onPageSelected updates it on swipes; with 4
                // images it reads "1/4", and an empty list gives "1/0" with no pages.
                StringBuilder sb = new StringBuilder();
                sb.append("1/");
                if (imageArrayList != null) {
                    titleActionBar.setTitle(sb.append(imageArrayList.size()).toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageArrayList");
                    throw null;
                }
            }
            if (imageViewerBinding != null) {
                imageViewerBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float f, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        ActionBar supportActionBar = ViewPagerImageActivity.this.getSupportActionBar();
                        if (supportActionBar != null) {
                            // Positions are 0-based, so selecting index 2 of 4 shows "3/4".
                            supportActionBar.setTitle(i + 1 + "/" + ViewPagerImageActivity.this.getImageArrayList().size());
                        }
                    }
                });
                if (imageViewerBinding != null) {
                    ViewPager viewPager = imageViewerBinding.viewPager;
                    Intrinsics.checkNotNullExpressionValue(viewPager, "imageViewerBinding.viewPager");
                    if (imageArrayList != null) {
                        // The adapter gets the same list the title reads, plus this activity for
                        // Glide.
                        viewPager.setAdapter(new ViewPagerImageActivity.ImagePagerAdapter(imageArrayList, this));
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
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // Only the up arrow closes the screen, but true is returned for every item, marking each
        // as handled.
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Creates one ScaleImageView per page and removes it from the container when the page is
     * dropped.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<String> imageArryList;
        /**
         * Passing the activity to Glide.with ties each page's image request to the activity's
         * lifecycle.
         */
        private ViewPagerImageActivity hostActivity;

        public ImagePagerAdapter(ArrayList<String> arrayList, ViewPagerImageActivity pagerImageActivity) {
            Intrinsics.checkNotNullParameter(arrayList, "imageArryList");
            Intrinsics.checkNotNullParameter(pagerImageActivity, "activity");
            this.imageArryList = arrayList;
            this.hostActivity = pagerImageActivity;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(obj, "object");
            // The object passed back is the view returned from instantiateItem, so it can be removed directly.
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            // The page count follows the list size each time ViewPager asks.
            return this.imageArryList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "object");
            // Each page is identified by its view itself, matching what instantiateItem returns
            // and destroyItem removes.
            return view == obj;
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            // A new view is made for each instantiation; views are not reused between pages.
            ScaleImageView imageView = new ScaleImageView(viewGroup.getContext());
            RequestManager requestManager = Glide.with(this.hostActivity);
            Object imageSource = this.imageArryList.get(i);
            Intrinsics.checkNotNullExpressionValue(imageSource, "imageArryList.get(position)");
            // Strings containing "http" are loaded as URLs; any other string is taken as a file
            // path and wrapped in a file Uri.
            RequestBuilder<Drawable> requestBuilder = requestManager.load(StringsKt.contains((CharSequence) imageSource, "http", false) ? (Comparable<String>) this.imageArryList.get(i) : Uri.fromFile(new File(this.imageArryList.get(i))));
            // Glide also loads a half-size thumbnail, which is shown until the full image is
            // ready.
            requestBuilder.thumbnail(0.5f);
            requestBuilder.into(imageView);
            // Added to the container at full width and height, then returned as the key for this
            // page.
            viewGroup.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }
    }
}
