/*
 * Concrete binding for the schedule detail layout. It maps the inflated tree into an 18-slot array
 * once, casts slots 1 to 17 into the abstract base's fields and keeps the CoordinatorLayout root
 * privately. The layout binds no variables and watches no fields, so later work comes down to a
 * dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Only the constructors read the id table; after that the views are fixed and a binding pass has
 * nothing to write to them.
 */
public class ScheduleDetailLayoutBindingImpl extends ScheduleDetailLayoutBinding {

  /**
   * Null because the layout includes no other binding layouts, so mapBindings looks up ids only.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 17 in the same order the base constructor takes its views, e.g.
    // fab_comments is slot 17 and the last argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.txt_sch_name, 4);
    sViewsWithIds.put(R.id.sch_id, 5);
    sViewsWithIds.put(R.id.txt_status, 6);
    sViewsWithIds.put(R.id.iv_overdue, 7);
    sViewsWithIds.put(R.id.appointment_options, 8);
    sViewsWithIds.put(R.id.txt_appointment_date, 9);
    sViewsWithIds.put(R.id.btn_confirm, 10);
    sViewsWithIds.put(R.id.btn_reschedule, 11);
    sViewsWithIds.put(R.id.rv_schedule_details, 12);
    sViewsWithIds.put(R.id.txt_schedule_tasks, 13);
    sViewsWithIds.put(R.id.recycle_tasks, 14);
    sViewsWithIds.put(R.id.btn_action, 15);
    sViewsWithIds.put(R.id.btn_reopen, 16);
    sViewsWithIds.put(R.id.fab_comments, 17);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Starts at -1, all bits set, meaning a pass is pending; any nonzero value counts as dirty.
   */
  private long dirtyFlags = -1;

  public ScheduleDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root and 17 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ScheduleDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero local fields, so the base class tracks no observable objects for this layout.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1],
        (CollapsingToolbarLayout) bindings[2], (Toolbar) bindings[3], (TextViewFont) bindings[4],
        (TextViewFont) bindings[5], (TextViewFont) bindings[6], (ImageView) bindings[7],
        (ConstraintLayout) bindings[8], (TextViewFont) bindings[9], (ButtonFont) bindings[10],
        (ButtonFont) bindings[11], (RecyclerView) bindings[12], (TextViewFont) bindings[13],
        (RecyclerView) bindings[14], (ButtonFont) bindings[15], (ButtonFont) bindings[16],
        (FloatingActionButton) bindings[17]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Clears the root's mapping tag now that the root is held in a field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first binding pass; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing else is bound, so the views keep whatever state the layout and callers give them.
      dirtyFlags = 0;
    }
  }
}
