/*
 * Binds the whom-to-meet form straight on ViewDataBinding: six text inputs, each wrapped in its
 * own TextInputLayout. The public constructor maps the view tree into a 13-slot array. The private
 * constructor reads the slots out of field order, by index, so each field's slot comes from
 * sViewsWithIds and not from its position in the class. dirtyFlags follows the usual cycle:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.R;

/**
 * Binding for the whom-to-meet page of an appointment request.
 */
public class VmAppointmentRequestWhomToMeetBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText edtAppointmentDate;

  @NonNull
  public final TextInputEditText edtContactPerson;

  @NonNull
  public final TextInputEditText edtDesignation;

  @NonNull
  public final TextInputEditText edtFromTime;

  @NonNull
  public final TextInputEditText edtPurpose;

  @NonNull
  public final TextInputEditText edtToTime;

  @NonNull
  public final TextInputLayout tfAppointmentDate;

  @NonNull
  public final TextInputLayout tfContactPerson;

  @NonNull
  public final TextInputLayout tfDesignation;

  @NonNull
  public final TextInputLayout tfFromTime;

  @NonNull
  public final TextInputLayout tfPurpose;

  @NonNull
  public final TextInputLayout tfToTime;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each layout takes an odd slot and its edit text the even slot right after, for example
    // tf_purpose at 5 and edt_purpose at 6. The private constructor depends on this exact pairing.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tf_contact_person, 1);
    sViewsWithIds.put(R.id.edt_contact_person, 2);
    sViewsWithIds.put(R.id.tf_designation, 3);
    sViewsWithIds.put(R.id.edt_designation, 4);
    sViewsWithIds.put(R.id.tf_purpose, 5);
    sViewsWithIds.put(R.id.edt_purpose, 6);
    sViewsWithIds.put(R.id.tf_appointment_date, 7);
    sViewsWithIds.put(R.id.edt_appointment_date, 8);
    sViewsWithIds.put(R.id.tf_from_time, 9);
    sViewsWithIds.put(R.id.edt_from_time, 10);
    sViewsWithIds.put(R.id.tf_to_time, 11);
    sViewsWithIds.put(R.id.edt_to_time, 12);
  }

  /**
   * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public VmAppointmentRequestWhomToMeetBinding(DataBindingComponent bindingComponent, View root) {
    // 13 is the root plus the 12 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestWhomToMeetBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Casts go by slot, not by declaration order: slot 8 is edt_appointment_date. A layout with
    // another view type there throws ClassCastException.
    this.edtAppointmentDate = (TextInputEditText) bindings[8];
    this.edtContactPerson = (TextInputEditText) bindings[2];
    this.edtDesignation = (TextInputEditText) bindings[4];
    this.edtFromTime = (TextInputEditText) bindings[10];
    this.edtPurpose = (TextInputEditText) bindings[6];
    this.edtToTime = (TextInputEditText) bindings[12];
    this.tfAppointmentDate = (TextInputLayout) bindings[7];
    this.tfContactPerson = (TextInputLayout) bindings[1];
    this.tfDesignation = (TextInputLayout) bindings[3];
    this.tfFromTime = (TextInputLayout) bindings[9];
    this.tfPurpose = (TextInputLayout) bindings[5];
    this.tfToTime = (TextInputLayout) bindings[11];
    // Slot 0 holds the root LinearLayout. Its tag is cleared here, and setRootTag then stores the
    // binding itself on root.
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
    // requestRebind runs after the lock is released and defers executeBindings to a later frame.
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
      // Nothing is bound, so resetting the flag is the whole pass, and hasPendingBindings returns
      // false afterwards.
      dirtyFlags = 0;
    }
  }
}
