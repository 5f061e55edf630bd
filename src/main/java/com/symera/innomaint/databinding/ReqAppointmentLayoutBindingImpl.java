/*
 * Builds the appointment request binding and keeps the included calendar binding in step with it.
 * mapBindings fills a 6-slot array, creating the calendar binding in slot 2 from sIncludes and
 * putting the other views in their slots from sViewsWithIds. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag and then forward to the calendar binding, so
 * one pass over this binding also binds the calendar.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for req_appointment_layout. The calendar is the included
 * calendar_layout, bound as its own binding.
 */
public class ReqAppointmentLayoutBindingImpl extends ReqAppointmentLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 6 to match the slot count. setIncludes(0, ...) places the include under slot 0, the
    // root, and puts its calendar_layout binding into slot 2, which is why slot 2 is absent from
    // sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"calendar_layout"},
        new int[] {2},
        new int[] {R.layout.calendar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_appointment_date, 3);
    sViewsWithIds.put(R.id.et_schedule, 4);
    sViewsWithIds.put(R.id.btn_submit, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 makes hasPendingBindings true right after construction.
   */
  private long mDirtyFlags = -1L;

  public ReqAppointmentLayoutBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ReqAppointmentLayoutBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (CalendarLayoutBinding) bindings[2],
        (TextViewFont) bindings[3], (EditTextFont) bindings[4], (ButtonFont) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the calendar binding, so the calendar's rebind requests
    // go through this binding and executeBindingsOn can run it.
    setContainedBinding(this.calendarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the calendar too, so a full rebind covers the included layout as well.
    calendarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the calendar counts as pending here, even when this binding's own flag is 0.
    if (calendarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  // this layout declares no variables
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // this layout observes no local fields
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the calendar binding's pending work after this binding's flag is cleared.
    executeBindingsOn(calendarLayout);
  }
}
