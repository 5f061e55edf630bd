/*
 * Shows attachments as ViewPager pages, inflating one image page per list item and loading the
 * image from the item's internal storage path. instantiateItem adds each page to the container and
 * returns the page view itself as its key, so isViewFromObject compares by identity and
 * destroyItem removes that same view. The image and the close icon both report taps to the single
 * listener with the page position and the tapped view, so the caller tells them apart only through
 * that view. getItemPosition makes the pager rebuild every page whenever the data changes.
 */
package com.symera.innomaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import java.util.ArrayList;

public final class AttachmentImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference and getCount reads its size on each call, so items
     * added or removed outside show up after notifyDataSetChanged.
     */
    private ArrayList<AttachmentsModel> imageList;
    private final OnAttachmentItemClickListener onItemClickListener;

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
        // The position captured here stays correct for the page's lifetime, because any data
        // change makes getItemPosition discard and rebuild the page.
        ImageUtils.loadImage(this.imageList.get(position).getInternal_storage_path(), imageView);
        View findViewById2 = view.findViewById(R.id.ic_close);
        ImageView imageView2 = (ImageView) findViewById2;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClickListener.onItemClick(position, view);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClickListener.onItemClick(position, view);
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container itself; returning
        // the view without adding it would leave the page blank.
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

    public final OnAttachmentItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public AttachmentImagePagerAdapter(Context context, ArrayList<AttachmentsModel> imageList2, OnAttachmentItemClickListener onItemClickListener2) {
        this.context = context;
        this.imageList = imageList2;
        this.onItemClickListener = onItemClickListener2;
    }

    public interface OnAttachmentItemClickListener {
        void onItemClick(int i, View view);
    }
}
