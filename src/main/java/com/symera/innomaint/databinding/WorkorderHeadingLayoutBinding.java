/*
 * Holds the schedule id, schedule date and work order reference views of workorder_heading_layout
 * as public fields. The id table assigns them slots 1 to 3, mapBindings fills an array of four
 * with the root in slot 0, and the constructor copies each slot out.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for workorder_heading_layout.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class WorkorderHeadingLayoutBinding extends ViewDataBinding {

  /**
   * Null since this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_schedule_id, 1);
    sViewsWithIds.put(R.id.txt_schedule_date, 2);
    sViewsWithIds.put(R.id.txt_wo_reference, 3);
  }

  @NonNull
  public final TextViewFont txtScheduleId;

  @NonNull
  public final TextViewFont txtScheduleDate;

  @NonNull
  public final TextViewFont txtWoReference;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Any nonzero value means a binding pass is pending. It starts at -1, invalidateAll sets it to 1
   * and executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public WorkorderHeadingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 4 is the root plus the three ids in the table, and it must grow with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WorkorderHeadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtScheduleId = (TextViewFont) bindings[1];
    this.txtScheduleDate = (TextViewFont) bindings[2];
    this.txtWoReference = (TextViewFont) bindings[3];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
