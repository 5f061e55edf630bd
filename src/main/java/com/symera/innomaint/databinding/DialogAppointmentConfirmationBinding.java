/*
 * Looks up the appointment dialog's six views through an id-to-slot table and mapBindings, then
 * stores each one in a final public field for the dialog code to read and wire up. The binding
 * evaluates no expressions: invalidateAll sets one dirty bit and requests a rebind,
 * executeBindings clears it, and setVariable and onFieldChange report nothing handled. Field
 * assignment must follow the super call and come before invalidateAll.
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
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * The appointment confirmation dialog: heading, schedule id, date, the comment field and the
 * cancel and confirm buttons.
 */
public class DialogAppointmentConfirmationBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The private constructor reads each slot here back by index, so adding a view means a new
    // slot, a new cast and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.txt_schedule_id, 2);
    sViewsWithIds.put(R.id.txt_appointment_date, 3);
    sViewsWithIds.put(R.id.edt_comments, 4);
    sViewsWithIds.put(R.id.btn_no, 5);
    sViewsWithIds.put(R.id.btn_yes, 6);
  }

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final TextViewFont txtScheduleId;

  @NonNull
  public final TextViewFont txtAppointmentDate;

  /**
   * The comment field is an EditTextFont, so the cast at slot 4 fails if the layout uses another
   * input type.
   */
  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public DialogAppointmentConfirmationBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root in slot 0, 6 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogAppointmentConfirmationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtHeading = (TextViewFont) bindings[1];
    this.txtScheduleId = (TextViewFont) bindings[2];
    this.txtAppointmentDate = (TextViewFont) bindings[3];
    this.edtComments = (EditTextFont) bindings[4];
    this.btnNo = (ButtonFont) bindings[5];
    this.btnYes = (ButtonFont) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1, so a rebind is requested right after construction.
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
      // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
      dirtyFlags = 0;
    }
  }
}
