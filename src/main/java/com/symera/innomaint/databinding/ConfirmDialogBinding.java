/*
 * Binds a confirm dialog whose views are found by id: a heading, content text, a second view and
 * no and yes buttons. The id table fixes each view's slot in the array that mapBindings fills. The
 * private constructor hands those slots to the parent class in its parameter order, and a dirty
 * flag records whether a rebind is pending.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBinding extends AttendanceUpdateDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Gives each layout id its slot; slot 0 is kept for the root, so the array has 6 entries.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.symera.innomaint.R.id.txt_heading, 1);
        viewIdMap.put(com.symera.innomaint.R.id.txt_content, 2);
        viewIdMap.put(com.symera.innomaint.R.id.second_view, 3);
        viewIdMap.put(com.symera.innomaint.R.id.btn_no, 4);
        viewIdMap.put(com.symera.innomaint.R.id.btn_yes, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true even before the first
     * invalidateAll. invalidateAll sets it to 0x1, and executeBindings sets it to 0, after which
     * hasPendingBindings reports false.
     */
    private long mDirtyFlags = -1L;
    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order, as 4 (btn_no), 5 (btn_yes), 3 (second_view), 2
        // (txt_content) and 1 (txt_heading); this order must match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
                , (com.symera.innomaint.utils.views.ButtonFont) bindings[4]
                , (com.symera.innomaint.utils.views.ButtonFont) bindings[5]
                , (android.view.View) bindings[3]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[2]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
