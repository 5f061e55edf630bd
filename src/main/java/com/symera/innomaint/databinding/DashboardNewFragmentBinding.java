/*
 * Concrete binding for a screen rooted in a CoordinatorLayout. mapBindings fills a 26-slot array
 * from the id map: the tagged header goes in slot 1 and the included calendar binding in slot 2,
 * and the constructor passes all of them to the base type. The calendar binding is registered as a
 * child. invalidateAll, hasPendingBindings and executeBindings each forward to it after handling
 * this binding's own dirty flag, so the screen and its included layout rebind and report pending
 * work as one unit.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DashboardNewFragmentBinding extends HomeActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // 26 matches the slot count passed to mapBindings. Slots 0 to 2 hold the root, the header
        // and the include, and the id map below fills slots 3 to 25.
        includes = new ViewDataBinding.IncludedLayouts(26);
        // The view in slot 1 (headerLayout) includes include_single_row_calendar. Its binding
        // lands in slot 2 and becomes singleRowCalendar.
        includes.setIncludes(
                1
                , new String[] {"include_single_row_calendar"}
                , new int[] {2}
                , new int[] {com.symera.innomaint.R.layout.include_single_row_calendar});
        // Ids map to slots 3 to 25. For example, toolbar_title lands in slot 23 and is cast to a
        // plain TextView, not a TextViewFont.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.symera.innomaint.R.id.app_bar, 3);
        viewIdMap.put(com.symera.innomaint.R.id.collapsing_toolbar, 4);
        viewIdMap.put(com.symera.innomaint.R.id.cl_user, 5);
        viewIdMap.put(com.symera.innomaint.R.id.iv_user_img, 6);
        viewIdMap.put(com.symera.innomaint.R.id.txt_user_name, 7);
        viewIdMap.put(com.symera.innomaint.R.id.txt_user_role, 8);
        viewIdMap.put(com.symera.innomaint.R.id.cl_punch_status, 9);
        viewIdMap.put(com.symera.innomaint.R.id.iv_punch_in, 10);
        viewIdMap.put(com.symera.innomaint.R.id.txt_punch_status, 11);
        viewIdMap.put(com.symera.innomaint.R.id.iv_notification, 12);
        viewIdMap.put(com.symera.innomaint.R.id.btn_schedule, 13);
        viewIdMap.put(com.symera.innomaint.R.id.btn_ticket, 14);
        viewIdMap.put(com.symera.innomaint.R.id.cl_count, 15);
        viewIdMap.put(com.symera.innomaint.R.id.txt_value_new, 16);
        viewIdMap.put(com.symera.innomaint.R.id.txt_new, 17);
        viewIdMap.put(com.symera.innomaint.R.id.txt_value_in_progress, 18);
        viewIdMap.put(com.symera.innomaint.R.id.txt_in_progress, 19);
        viewIdMap.put(com.symera.innomaint.R.id.txt_value_overdue, 20);
        viewIdMap.put(com.symera.innomaint.R.id.txt_overdue, 21);
        viewIdMap.put(com.symera.innomaint.R.id.toolbar, 22);
        viewIdMap.put(com.symera.innomaint.R.id.toolbar_title, 23);
        viewIdMap.put(com.symera.innomaint.R.id.tv_selected_status, 24);
        viewIdMap.put(com.symera.innomaint.R.id.content_frame, 25);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2L.
     */
    private long mDirtyFlags = -1L;
    public DashboardNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewIdMap));
    }
    private DashboardNewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base type's parameter order, so slot 3 (app_bar) comes first, and
        // slot 25 (content_frame) sits between the collapsing toolbar in slot 4 and the calendar
        // binding in slot 2.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[13]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[25]
                , (com.symera.innomaint.databinding.BaseCalendarBinding) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[24]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[19]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[17]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[21]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[11]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[7]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[8]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[18]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[16]
                , (com.symera.innomaint.utils.views.TextViewFont) bindings[20]
                );
        // Slot 1 is the header view that hosts the include; it is not in the id map, so it was
        // found by its layout tag, which is cleared here once mapping is done.
        this.headerLayout.setTag(null);
        // Registers the calendar include as a child. This must come after super assigns
        // singleRowCalendar and before invalidateAll uses it.
        setContainedBinding(this.singleRowCalendar);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it dereferences singleRowCalendar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2L, not the 0x1L used by the row bindings; either way, a nonzero value is
                // all that hasPendingBindings checks.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the calendar child too, so a full invalidation also refreshes the included
        // layout.
        singleRowCalendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the calendar child counts as pending for the whole screen, even when
        // this binding's own flag is 0.
        if (singleRowCalendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings after the parent's flag is cleared, so one executeBindings
        // pass covers both layouts.
        executeBindingsOn(singleRowCalendar);
    }
}
