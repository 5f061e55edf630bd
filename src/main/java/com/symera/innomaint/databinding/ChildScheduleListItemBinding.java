/*
 * Binds a child schedule row onto FourLabelBinding. mapBindings fills six slots from the root
 * CardView. The private constructor passes the container and the four labels (id, name, status,
 * time) to the base type in slot order 1 to 5. With no variables or observed fields, each binding
 * pass only clears the dirty flag that invalidateAll sets.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for child_schedule_list_item. It binds no variables.
 */
public class ChildScheduleListItemBinding extends FourLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts in this row.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The container takes slot 1, and the four labels take slots 2 to 5 in the order the base
    // constructor lists them.
    sViewsWithIds.put(R.id.rl_child_schedule_merge, 1);
    sViewsWithIds.put(R.id.txt_sch_id, 2);
    sViewsWithIds.put(R.id.txt_sch_name, 3);
    sViewsWithIds.put(R.id.txt_status, 4);
    sViewsWithIds.put(R.id.txt_time, 5);
  }

  /**
   * The row's root is a CardView, so slot 0 is cast to that type.
   */
  @NonNull
  private final CardView mboundView0;

  /**
   * Every bit is set, so a binding pass is due until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ChildScheduleListItemBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChildScheduleListItemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5]);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first pass.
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
      // Nothing to bind; the cleared flag makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
