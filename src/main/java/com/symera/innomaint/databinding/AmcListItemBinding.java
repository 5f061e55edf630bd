/*
 * Concrete binding for an AMC list row. mapBindings fills an 18-slot array: the root
 * ConstraintLayout goes in slot 0 and seventeen id-mapped views go in slots 1 to 17. The
 * constructor hands those views to the base type and then sets the dirty flag through
 * invalidateAll. hasPendingBindings reads that flag under the same lock that invalidateAll and
 * executeBindings use to write it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for an AMC list row (amc_list_item). It binds no variables, so its only state is the
 * dirty flag.
 */
public class AmcListItemBinding extends TicketItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        // Slot numbers index the bindings array; for example view_priority goes to slot 1 and is
        // passed as the last argument to the base constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.symera.innomaint.R.id.view_priority, 1);
        viewIdMap.put(com.symera.innomaint.R.id.parent_layout, 2);
        viewIdMap.put(com.symera.innomaint.R.id.cv_parent, 3);
        viewIdMap.put(com.symera.innomaint.R.id.rl_content, 4);
        viewIdMap.put(com.symera.innomaint.R.id.rl_ticket_details, 5);
        viewIdMap.put(com.symera.innomaint.R.id.ll_txt_amc_status, 6);
        viewIdMap.put(com.symera.innomaint.R.id.txt_amc_status, 7);
        viewIdMap.put(com.symera.innomaint.R.id.txt_amc_reqno, 8);
        viewIdMap.put(com.symera.innomaint.R.id.txt_packagename, 9);
        viewIdMap.put(com.symera.innomaint.R.id.txt_servicename, 10);
        viewIdMap.put(com.symera.innomaint.R.id.txt_duration, 11);
        viewIdMap.put(com.symera.innomaint.R.id.divider, 12);
        viewIdMap.put(com.symera.innomaint.R.id.ll_company_details, 13);
        viewIdMap.put(com.symera.innomaint.R.id.txt_customer_name, 14);
        viewIdMap.put(com.symera.innomaint.R.id.txt_location, 15);
        viewIdMap.put(com.symera.innomaint.R.id.txt_date, 16);
        viewIdMap.put(com.symera.innomaint.R.id.txt_time, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public AmcListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }
    private AmcListItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no local fields are observed. Views are passed in the base constructor's
        // parameter order, so slot 3 (cv_parent) comes first and slot 1 (view_priority) comes
        // last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[8]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[7]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[14]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[16]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[11]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[15]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[9]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[10]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[17]
                , (android.view.View) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping; setRootTag then stores
        // this binding on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind; the work then happens later in
        // executeBindings, not in this call.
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
            // Only resets the flag: with no variables there is no view to update, so a rebind
            // simply ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
