/*
 * Binds a screen whose root is a CoordinatorLayout. mapBindings collects the root and 22 views
 * found by id into a 23-slot array, and the private constructor casts slots 1 to 22 into public
 * fields in slot order before scheduling its first pass. The views include an AppBarLayout with a
 * CollapsingToolbarLayout, a Toolbar, a RecyclerView, several ButtonFont and TextViewFont views,
 * four LinearLayout containers and a FloatingActionButton. No variables or observed fields exist,
 * so the only state beyond the views is a dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for task_detail_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class TaskDetailLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a unique slot from 1 to 22, in the same order as the field assignments
        // below. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.txt_task_name, 3);
        sViewsWithIds.put(R.id.task_id, 4);
        sViewsWithIds.put(R.id.txt_status, 5);
        sViewsWithIds.put(R.id.iv_overdue, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.rv_task_details, 8);
        sViewsWithIds.put(R.id.txt_view_all_tasks, 9);
        sViewsWithIds.put(R.id.tv_already_check_in, 10);
        sViewsWithIds.put(R.id.tv_tentative_duration, 11);
        sViewsWithIds.put(R.id.txt_pay_now, 12);
        sViewsWithIds.put(R.id.task_actions, 13);
        sViewsWithIds.put(R.id.cl_accept_layout, 14);
        sViewsWithIds.put(R.id.btn_accept, 15);
        sViewsWithIds.put(R.id.btn_reject, 16);
        sViewsWithIds.put(R.id.cl_check_layout, 17);
        sViewsWithIds.put(R.id.btn_check_in, 18);
        sViewsWithIds.put(R.id.btn_check_out, 19);
        sViewsWithIds.put(R.id.cl_start_schedule, 20);
        sViewsWithIds.put(R.id.txt_start_schedule, 21);
        sViewsWithIds.put(R.id.fab_comments, 22);
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextViewFont txtTaskName;

    @NonNull
    public final TextViewFont taskId;

    @NonNull
    public final TextViewFont txtStatus;

    @NonNull
    public final ImageView ivOverdue;

    /**
     * This is the AppCompat Toolbar, not android.widget.Toolbar, so the cast below needs that
     * class in the layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView rvTaskDetails;

    @NonNull
    public final TextViewFont txtViewAllTasks;

    @NonNull
    public final TextViewFont tvAlreadyCheckIn;

    @NonNull
    public final TextViewFont tvTentativeDuration;

    @NonNull
    public final TextViewFont txtPayNow;

    /**
     * The four action containers here are all typed LinearLayout, so the casts below fail if the
     * layout uses another layout type at those ids.
     */
    @NonNull
    public final LinearLayout taskActions;

    @NonNull
    public final LinearLayout clAcceptLayout;

    @NonNull
    public final ButtonFont btnAccept;

    @NonNull
    public final ButtonFont btnReject;

    @NonNull
    public final LinearLayout clCheckLayout;

    @NonNull
    public final ButtonFont btnCheckIn;

    @NonNull
    public final ButtonFont btnCheckOut;

    @NonNull
    public final LinearLayout clStartSchedule;

    @NonNull
    public final TextViewFont txtStartSchedule;

    /**
     * Typed as FloatingActionButton, so callers can use its show and hide methods without a cast.
     */
    @NonNull
    public final FloatingActionButton fabComments;

    /**
     * Kept private, so callers reach the root through getRoot on the base class.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true from creation until the first pass.
     */
    private long mDirtyFlags = -1L;

    public TaskDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 22 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private TaskDetailLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 0 local fields, since onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.txtTaskName = (TextViewFont) bindings[3];
        this.taskId = (TextViewFont) bindings[4];
        this.txtStatus = (TextViewFont) bindings[5];
        this.ivOverdue = (ImageView) bindings[6];
        this.toolbar = (Toolbar) bindings[7];
        this.rvTaskDetails = (RecyclerView) bindings[8];
        this.txtViewAllTasks = (TextViewFont) bindings[9];
        this.tvAlreadyCheckIn = (TextViewFont) bindings[10];
        this.tvTentativeDuration = (TextViewFont) bindings[11];
        this.txtPayNow = (TextViewFont) bindings[12];
        this.taskActions = (LinearLayout) bindings[13];
        this.clAcceptLayout = (LinearLayout) bindings[14];
        this.btnAccept = (ButtonFont) bindings[15];
        this.btnReject = (ButtonFont) bindings[16];
        this.clCheckLayout = (LinearLayout) bindings[17];
        this.btnCheckIn = (ButtonFont) bindings[18];
        this.btnCheckOut = (ButtonFont) bindings[19];
        this.clStartSchedule = (LinearLayout) bindings[20];
        this.txtStartSchedule = (TextViewFont) bindings[21];
        this.fabComments = (FloatingActionButton) bindings[22];
        // Assigned after the public fields. Its plain tag is cleared, and setRootTag then stores
        // this binding on the root view so it can be found from there.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last, so the rebind it requests sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag when one thread calls invalidateAll while another checks or
        // clears it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; the pass itself runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so a pass just clears the flag.
        // hasPendingBindings then stays false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
