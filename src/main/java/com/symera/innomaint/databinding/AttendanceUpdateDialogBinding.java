/*
 * Maps the dialog's inflated views to typed fields and runs an empty binding cycle, and it can
 * also be built from views a subclass has already found. The public path calls mapBindings with
 * six slots and passes slots 1 to 5 to the protected constructor in that constructor's own order.
 * It then stores the root from slot 0, tags it and invalidates. The protected path only stores the
 * five views.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for attendance_update_dialog.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class AttendanceUpdateDialogBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots by id are heading 1, content 2, second_view 3, no 4 and yes 5; the private
    // constructor's casts must follow these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.txt_content, 2);
    sViewsWithIds.put(R.id.second_view, 3);
    sViewsWithIds.put(R.id.btn_no, 4);
    sViewsWithIds.put(R.id.btn_yes, 5);
  }

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextViewFont txtContent;

  @NonNull
  public final TextViewFont txtHeading;

  /**
   * Not final: the mapping constructor sets it after delegating to the field constructor.
   */
  private ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AttendanceUpdateDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AttendanceUpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is no, yes, second view, content, heading, so slot 4 goes first and slot 1
    // goes last.
    this(bindingComponent, root, 0, (ButtonFont) bindings[4], (ButtonFont) bindings[5],
        (View) bindings[3], (TextViewFont) bindings[2], (TextViewFont) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the views only. ConfirmDialogBinding maps the same dialog views itself and passes them
   * here in the order no, yes, divider, content, heading.
   */
  protected AttendanceUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnNo, ButtonFont btnYes, View secondView, TextViewFont txtContent,
      TextViewFont txtHeading) {
    // Nothing after super here tags the root or calls invalidateAll, and mboundView0 stays null on
    // this path, so a subclass that uses it has to do its own setup. Its flag still starts at -1,
    // which hasPendingBindings reports as pending.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.secondView = secondView;
    this.txtContent = txtContent;
    this.txtHeading = txtHeading;
  }

  @Override
  public void invalidateAll() {
    // Setting 1 rather than -1 still makes the flag non-zero, which is all hasPendingBindings
    // checks.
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
