/*
 * Concrete binding for a ticket form layout. mapBindings walks the inflated view tree once and
 * fills a 16-slot array, and the private constructor casts those slots into TicketFormBinding's
 * typed fields and this class's own three container views. Slot 4 holds the included asset heading
 * binding, registered as a contained binding so invalidation, pending checks and execution all
 * pass down to it. executeBindings sets no values of its own; it clears the dirty flags and runs
 * the heading's bindings.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;

public class RaiseTicketsBinding extends TicketFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 2, the ticket container, includes asset_heading_layout, and that binding lands in
        // slot 4.
        includes.setIncludes(
                2
                , new String[] {"asset_heading_layout"}
                , new int[] {4}
                , new int[] {R.layout.asset_heading_layout});
        // Views found by id rather than by binding tag; each id maps to its slot in the bindings
        // array, e.g. btn_submit to 15.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.symera.innomaint.R.id.tool_bar, 3);
        viewIdMap.put(com.symera.innomaint.R.id.cl_details, 5);
        viewIdMap.put(com.symera.innomaint.R.id.rv_content, 6);
        viewIdMap.put(com.symera.innomaint.R.id.edt_others, 7);
        viewIdMap.put(com.symera.innomaint.R.id.edt_comments, 8);
        viewIdMap.put(com.symera.innomaint.R.id.rv_attachments, 9);
        viewIdMap.put(com.symera.innomaint.R.id.cl_attachments, 10);
        viewIdMap.put(com.symera.innomaint.R.id.tv_attachment, 11);
        viewIdMap.put(com.symera.innomaint.R.id.cb_assign_to_me, 12);
        viewIdMap.put(com.symera.innomaint.R.id.cl_bottom, 13);
        viewIdMap.put(com.symera.innomaint.R.id.btn_cancel, 14);
        viewIdMap.put(com.symera.innomaint.R.id.btn_submit, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout ticketContainer;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    /**
     * Starts at -1, all bits set, so the binding counts as dirty until its first execution.
     */
    private long mDirtyFlags = -1L;
    public RaiseTicketsBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 16 must exceed the highest slot used, 15, or mapBindings has nowhere to
        // put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }
    private RaiseTicketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot numbers in viewIdMap and includes, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 1
                , (com.symera.innomaint.utils.views.ButtonFont) bindings[14]
                , (com.symera.innomaint.utils.views.ButtonFont) bindings[15]
                , (android.widget.CheckBox) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (com.symera.innomaint.utils.views.EditTextFont) bindings[8]
                , (com.symera.innomaint.utils.views.EditTextFont) bindings[7]
                , (com.symera.innomaint.databinding.AssetHeadingLayoutBinding) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[3]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[11]
                );
        setContainedBinding(this.headingLayout);
        // Slots 0 to 2 are found by their binding tags rather than ids, and each tag is cleared
        // once read.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.ticketContainer.setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The heading is invalidated too, so both bindings rebind on the next pass.
        headingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding's flags are set or the heading still has work.
        if (headingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before running, so an invalidation arriving during
            // execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headingLayout);
    }
}
