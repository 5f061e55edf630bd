/*
 * Concrete binding for a task row. The public constructor maps the root and nine views into a
 * ten-slot array. The private constructor passes slots 1 to 9 up to ScheduleTaskListItemBinding
 * and keeps the root LinearLayout. A dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only binding state.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for a schedule task row.
 */
public class MoTaskListItemBinding extends ScheduleTaskListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slots follow the layout ids, not the superclass parameter order, so the private
    // constructor reorders them when it passes them up.
    sViewsWithIds.put(R.id.txt_task_sequence, 1);
    sViewsWithIds.put(R.id.txt_task_name, 2);
    sViewsWithIds.put(R.id.txt_task_type, 3);
    sViewsWithIds.put(R.id.txt_task_time, 4);
    sViewsWithIds.put(R.id.iv_attachment, 5);
    sViewsWithIds.put(R.id.txt_view_check_list, 6);
    sViewsWithIds.put(R.id.txt_view_assigned, 7);
    sViewsWithIds.put(R.id.txt_assign, 8);
    sViewsWithIds.put(R.id.txt_raise_ticket, 9);
  }

  /**
   * Set to 1 by invalidateAll and to 0 by executeBindings.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public MoTaskListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the root plus the 9 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MoTaskListItemBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments go in the parent constructor's order, not slot order: slot 5, iv_attachment, comes
    // first, then slots 8, 9, 2, 1, 4, 3, 7 and 6. Eight of them are TextViewFont, so a misplaced
    // index still compiles but binds the wrong view.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (TextViewFont) bindings[8],
        (TextViewFont) bindings[9], (TextViewFont) bindings[2], (TextViewFont) bindings[1],
        (TextViewFont) bindings[4], (TextViewFont) bindings[3], (TextViewFont) bindings[7],
        (TextViewFont) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
