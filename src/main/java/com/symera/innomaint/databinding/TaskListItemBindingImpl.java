/*
 * Builds the task row binding from an inflated root. The static id table tells mapBindings which
 * slot each view lands in, and the private constructor casts those slots into the base type's
 * fields. Dirty state is one flag guarded by the object's monitor: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports it. The layout has no
 * variables or observed fields, so a binding pass changes no view.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for task_list_item. The card is the root, so it is slot 0.
 */
public class TaskListItemBindingImpl extends TaskListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the cast order in the private constructor. For example,
    // R.id.iv_attachment maps to 10, which the constructor casts to ImageView and passes as
    // ivAttachment. Slot 0 has no entry because it is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_task_sequence, 1);
    sViewsWithIds.put(R.id.txt_ticket_equip_title, 2);
    sViewsWithIds.put(R.id.txt_schedule_name, 3);
    sViewsWithIds.put(R.id.txt_schedule_id, 4);
    sViewsWithIds.put(R.id.txt_task_name, 5);
    sViewsWithIds.put(R.id.txt_task_status, 6);
    sViewsWithIds.put(R.id.txt_time, 7);
    sViewsWithIds.put(R.id.txt_company_name, 8);
    sViewsWithIds.put(R.id.txt_asset_location, 9);
    sViewsWithIds.put(R.id.iv_attachment, 10);
    sViewsWithIds.put(R.id.iv_overdue, 11);
    sViewsWithIds.put(R.id.iv_warranty, 12);
    sViewsWithIds.put(R.id.ll_options, 13);
    sViewsWithIds.put(R.id.txt_accept, 14);
    sViewsWithIds.put(R.id.txt_reject, 15);
    sViewsWithIds.put(R.id.txt_start_task, 16);
  }

  /**
   * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 1 before any
   * read.
   */
  private long mDirtyFlags = -1L;

  public TaskListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TaskListItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[0], (TextViewFont) bindings[1],
        (TextViewFont) bindings[2], (TextViewFont) bindings[3], (TextViewFont) bindings[4],
        (TextViewFont) bindings[5], (TextViewFont) bindings[6], (TextViewFont) bindings[7],
        (TextViewFont) bindings[8], (TextViewFont) bindings[9], (ImageView) bindings[10],
        (ImageView) bindings[11], (ImageView) bindings[12], (LinearLayout) bindings[13],
        (TextViewFont) bindings[14], (TextViewFont) bindings[15], (TextViewFont) bindings[16]);
    // Clears the root's own tag before setRootTag ties this binding to that view.
    this.cardTask.setTag(null);
    setRootTag(root);
    // Marks the row dirty and schedules the first pass, so hasPendingBindings stays true until
    // executeBindings runs.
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
  }
}
