/*
 * Binds the completion layout. One mapBindings pass over a 13-slot array yields eleven id-mapped
 * views, the root LinearLayout and the nested signature pad binding, and each is kept in a final
 * field. Unlike the check list screen, this class extends ViewDataBinding directly and is itself
 * the concrete binding. Its lock-guarded dirty flag starts all-ones, invalidateAll sets it to 1
 * and executeBindings clears it, and each of those calls also reaches inSignaturePad, which is
 * registered as a contained binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for activity_view_check_list_completion_layout.xml. It declares no variables and observes
 * no fields, so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class ActivityViewCheckListCompletionLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The single include is keyed by parent slot 0 and gets slot 8. That is why sViewsWithIds
    // skips 8 and resumes at 9.
    sIncludes.setIncludes(0,
        new String[] {"signature_pad_view"},
        new int[] {8},
        new int[] {R.layout.signature_pad_view});
    // Eleven ids map to slots 1 to 7 and 9 to 12. With the root at 0 and the include at 8, they
    // fill the 13 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_prob_identified, 1);
    sViewsWithIds.put(R.id.txt_status, 2);
    sViewsWithIds.put(R.id.tv_downtime, 3);
    sViewsWithIds.put(R.id.cl_downtime, 4);
    sViewsWithIds.put(R.id.edt_down_time_hours, 5);
    sViewsWithIds.put(R.id.edt_down_time_mins, 6);
    sViewsWithIds.put(R.id.edt_comments, 7);
    sViewsWithIds.put(R.id.cl_verify_otp, 9);
    sViewsWithIds.put(R.id.tv_verify_otp, 10);
    sViewsWithIds.put(R.id.edt_otp, 11);
    sViewsWithIds.put(R.id.btn_resend, 12);
  }

  @NonNull
  public final TextViewFont txtProbIdentified;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final TextViewFont tvDowntime;

  @NonNull
  public final ConstraintLayout clDowntime;

  @NonNull
  public final EditTextFont edtDownTimeHours;

  @NonNull
  public final EditTextFont edtDownTimeMins;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final SignaturePadViewBinding inSignaturePad;

  @NonNull
  public final ConstraintLayout clVerifyOtp;

  @NonNull
  public final TextViewFont tvVerifyOtp;

  @NonNull
  public final EditTextFont edtOtp;

  @NonNull
  public final ButtonFont btnResend;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at construction, so hasPendingBindings is true before the first
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityViewCheckListCompletionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityViewCheckListCompletionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved, though onFieldChange returns false for any change.
    super(bindingComponent, root, 1);
    this.txtProbIdentified = (TextViewFont) bindings[1];
    this.txtStatus = (TextViewFont) bindings[2];
    this.tvDowntime = (TextViewFont) bindings[3];
    this.clDowntime = (ConstraintLayout) bindings[4];
    this.edtDownTimeHours = (EditTextFont) bindings[5];
    this.edtDownTimeMins = (EditTextFont) bindings[6];
    this.edtComments = (EditTextFont) bindings[7];
    // Slot 8 holds a binding, not a view, so it is cast to SignaturePadViewBinding.
    this.inSignaturePad = (SignaturePadViewBinding) bindings[8];
    this.clVerifyOtp = (ConstraintLayout) bindings[9];
    this.tvVerifyOtp = (TextViewFont) bindings[10];
    this.edtOtp = (EditTextFont) bindings[11];
    this.btnResend = (ButtonFont) bindings[12];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the signature pad as a contained binding makes this binding the one that drives
    // its rebinding.
    setContainedBinding(this.inSignaturePad);
    setRootTag(root);
    // This is the last step because it calls invalidateAll on inSignaturePad, which must already
    // be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child as well lets one requestRebind cover both layouts.
    inSignaturePad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested signature pad counts as pending for this layout.
    if (inSignaturePad.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so any variableId is refused.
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
    // After this layout's flag is cleared, executeBindingsOn runs the signature pad's pending
    // bindings.
    executeBindingsOn(inSignaturePad);
  }
}
