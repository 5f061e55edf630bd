/*
 * Connects the work-order approval layout to a binding object. A static table gives each view with
 * an id a fixed slot number. The public constructor has mapBindings fill a 15-slot array from the
 * inflated view tree, and the private constructor passes those slots to the base class in
 * parameter order. The included heading layout, in slot 4, is tied to this binding so the two
 * rebind together. The only state is dirtyFlags, read and written under the object's lock.
 * invalidateAll marks it and requests a rebind; executeBindings clears it, then runs the heading's
 * pending bindings.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

public class WorkOrderApprovalBinding extends BaseWorkOrderApprovalBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final CoordinatorLayout coordinator;
    private final AppBarLayout appBar;
    private final ConstraintLayout container;
    // make dirty flags
    private long dirtyFlags = -1;

    static {
        // Slots 0 to 14; the count must match the 15 passed to mapBindings and cover the highest
        // index used below, 14.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the view in slot 2 (the container), and its binding is stored in
        // slot 4.
        includedLayouts.setIncludes(2, new String[]{"workorder_heading_layout"}, new int[]{4}, new int[]{R.layout.workorder_heading_layout});
        // Slots 0 to 2 have no id entry here; the constructor still reads the coordinator, app bar
        // and container from those indexes.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tool_bar, 3);
        viewsWithIds.put(R.id.cl_work_order_group, 5);
        viewsWithIds.put(R.id.label_work_order_approval, 6);
        viewsWithIds.put(R.id.spinner_work_order_group, 7);
        viewsWithIds.put(R.id.rv_view, 8);
        viewsWithIds.put(R.id.txt_no_result, 9);
        viewsWithIds.put(R.id.cl_bottom, 10);
        viewsWithIds.put(R.id.tv_total_amount, 11);
        viewsWithIds.put(R.id.bottom_layout, 12);
        viewsWithIds.put(R.id.btn_left, 13);
        viewsWithIds.put(R.id.btn_right, 14);
    }

    public WorkOrderApprovalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns an array indexed by the slot numbers set up in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    private WorkOrderApprovalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's index must agree with the id table; for example btn_left is put at 13 and
        // read as a ButtonFont from bindings[13]. A wrong index hands the base class the wrong
        // view or throws ClassCastException.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[12]
                , (ButtonFont) bindings[13]
                , (ButtonFont) bindings[14]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[5]
                , (WorkorderHeadingLayoutBinding) bindings[4]
                , (TextViewFont) bindings[6]
                , (RecyclerView) bindings[8]
                , (Spinner) bindings[7]
                , (View) bindings[3]
                , (TextViewFont) bindings[11]
                , (TextViewFont) bindings[9]
        );
        // Registered as a child of this binding, so the heading's rebinding follows this one.
        this.setContainedBinding(this.workOrderHeading);


        // initialize views
        coordinator = (CoordinatorLayout) bindings[0];
        // The tags were only needed to find these views during mapping; clearing them leaves the
        // views without leftover tag values.
        coordinator.setTag((Object) null);
        appBar = (AppBarLayout) bindings[1];
        appBar.setTag((Object) null);
        container = (ConstraintLayout) bindings[2];
        container.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; without it the heading would not
        // bind until something invalidated it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the heading runs, so an invalidate that arrives during
            // execution marks it dirty again instead of being lost.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.workOrderHeading);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the heading alone makes the whole binding
        // report pending.
        if (workOrderHeading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, since hasPendingBindings only compares against
            // zero.
            dirtyFlags = 2;
        }
        // The heading is invalidated too, so a full rebind also refreshes the included layout.
        this.workOrderHeading.invalidateAll();
        requestRebind();
    }
}
