/*
 * Shows visitor proof images as ViewPager pages from a list of proofs, loading each image from the
 * item's URL. It reuses the attachment page layout but hides the close icon, so only a tap on the
 * image reaches the listener, with the page position. Each page view is its own key:
 * instantiateItem adds and returns it, isViewFromObject matches by identity, and destroyItem
 * removes it. getItemPosition makes every page rebuild when the data changes.
 */
package com.symera.innomaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.visitor_management.model.ProofModel;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import java.util.ArrayList;

public final class ProofImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Kept by reference from the caller, so getCount always reflects the caller's current list
     * size.
     */
    private ArrayList<ProofModel> imageList;
    private final OnProofItemClickListener onItemClickListener;

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        return this.imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.attachment_image_list_item, container, false);
        View findViewById = view.findViewById(R.id.iv_image);
        ImageView imageView = (ImageView) findViewById;
        // The URL is passed straight to ImageUtils; this page does no local-path lookup, unlike
        // the attachment pager.
        ImageUtils.loadImage(this.imageList.get(position).getUrl(), imageView);
        View findViewById2 = view.findViewById(R.id.ic_close);
        // Proofs are read-only here, so the remove button is hidden
        ((ImageView) findViewById2).setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClickListener.onItemClick(position, view);
            }
        });
        // The page is attached here before returning, because the pager relies on instantiateItem
        // adding the view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated when the data changes
        return -2;
    }

    public final OnProofItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public ProofImagePagerAdapter(Context context, ArrayList<ProofModel> imageList, OnProofItemClickListener onItemClickListener2) {
        this.context = context;
        this.imageList = imageList;
        this.onItemClickListener = onItemClickListener2;
    }

    public interface OnProofItemClickListener {
        void onItemClick(int i, View view);
    }
}
