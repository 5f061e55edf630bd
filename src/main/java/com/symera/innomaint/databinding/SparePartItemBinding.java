/*
 * Binds a spare-part row by view id: an image and two texts, name and id, under a root
 * LinearLayout. The static id table fixes where mapBindings puts each view. The private
 * constructor hands those slots to the parent in its parameter order, and the dirty flag records
 * whether a rebind is pending.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one spare part. The root LinearLayout in slot 0 is passed to the parent as
 * layoutItem rather than held here.
 */
public class SparePartItemBinding extends AssetSpareListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Gives iv_spare_parts slot 1, txt_spare_name slot 2 and txt_spare_id slot 3; slot 0 is the
     * root, hence the 4 slots requested below.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.symera.innomaint.R.id.iv_spare_parts, 1);
        viewIdMap.put(com.symera.innomaint.R.id.txt_spare_name, 2);
        viewIdMap.put(com.symera.innomaint.R.id.txt_spare_id, 3);
    }

    /**
     * Starts at -1 so a binding counts as pending before anything runs. invalidateAll sets it to
     * 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public SparePartItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private SparePartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 1, 0, 3, 2, that is image, root, id text, name text, so the id
        // text precedes the name text in the parent's parameters.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[3]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[2]
                );
        // Reads layoutItem, which the super call sets, so this line must stay after it.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
