/*
 * Holds typed references to the assign user screen's views, found once by id when the binding is
 * built. The public constructor lets mapBindings fill a six-slot array, and the private one casts
 * each slot to its view type. After that a dirty flag is the only state. Because the layout has no
 * variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear that flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the schedule assign user screen: the toolbar, the assignee field, the
 * comments and the assign button.
 */
public class ScheduleAssignUserLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, so mapBindings puts tool_bar in slot 1
    // and btn_assign in slot 5; the private constructor reads the same indexes back.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_parent, 2);
    sViewsWithIds.put(R.id.tv_assigned_to, 3);
    sViewsWithIds.put(R.id.edt_comments, 4);
    sViewsWithIds.put(R.id.btn_assign, 5);
  }

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextViewFont tvAssignedTo;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnAssign;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set so the binding counts as pending even before the constructor calls
   * invalidateAll; zero means no pass is due.
   */
  private long mDirtyFlags = -1L;

  public ScheduleAssignUserLayoutBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ScheduleAssignUserLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolBar = (Toolbar) bindings[1];
    this.clParent = (ConstraintLayout) bindings[2];
    this.tvAssignedTo = (TextViewFont) bindings[3];
    this.edtComments = (EditTextFont) bindings[4];
    this.btnAssign = (ButtonFont) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag so the view no longer carries the marker used to find it while
    // mapping.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later pass instead of running it now.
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
