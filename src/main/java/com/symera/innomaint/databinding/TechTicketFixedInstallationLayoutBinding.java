/*
 * Holds every view of the installation fixed form. mapBindings fills 19 slots from the root, the
 * two include entries and the id table, and the constructor casts each slot into a public field.
 * The header and the signature pad come back as their own bindings in slots 1 and 13, and each
 * dirty-state call here forwards to both. Dirty state is one flag under the object's monitor:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. With no
 * variables or observed fields, a pass changes no view of this layout itself.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for closing an installation ticket as fixed.
 */
public class TechTicketFixedInstallationLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnResend;

  @NonNull
  public final ButtonFont btnSubmit;

  @NonNull
  public final ConstraintLayout clAttachments;

  @NonNull
  public final ConstraintLayout clDowntime;

  @NonNull
  public final ConstraintLayout clMonitoringTime;

  @NonNull
  public final ConstraintLayout clVerifyOtp;

  @NonNull
  public final EditTextFont edtCompletionNotes;

  @NonNull
  public final EditTextFont edtMonitoringTime;

  @NonNull
  public final EditTextFont edtOtp;

  /**
   * The header included at slot 1. Its views are reached through this binding, not as fields of
   * this class.
   */
  @NonNull
  public final HeaderTicketsViewBinding inHeader;

  /**
   * The signature pad included at slot 13, invalidated, checked and executed together with this
   * layout.
   */
  @NonNull
  public final SignaturePadViewBinding inSignaturePad;

  @NonNull
  public final TextViewFont labelTicketMonitor;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvDoc;

  @NonNull
  public final MaterialSpinner spinnerUnit;

  @NonNull
  public final TextViewFont tvAttachment;

  @NonNull
  public final TextViewFont tvDowntime;

  @NonNull
  public final TextViewFont tvVerifyOtp;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The table length of 19 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"header_tickets_view", "signature_pad_view"},
        new int[] {1, 13},
        new int[] {R.layout.header_tickets_view, R.layout.signature_pad_view});
    // The ids skip 1 and 13, which are the include slots. For example, btn_submit maps to 18,
    // which the constructor casts to ButtonFont, so a slot number changed here must also change
    // there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_ticket_monitor, 2);
    sViewsWithIds.put(R.id.cl_monitoring_time, 3);
    sViewsWithIds.put(R.id.edt_monitoring_time, 4);
    sViewsWithIds.put(R.id.spinner_unit, 5);
    sViewsWithIds.put(R.id.tv_downtime, 6);
    sViewsWithIds.put(R.id.cl_downtime, 7);
    sViewsWithIds.put(R.id.edt_completion_notes, 8);
    sViewsWithIds.put(R.id.rv_doc, 9);
    sViewsWithIds.put(R.id.cl_attachments, 10);
    sViewsWithIds.put(R.id.tv_attachment, 11);
    sViewsWithIds.put(R.id.rv_attachments, 12);
    sViewsWithIds.put(R.id.cl_verify_otp, 14);
    sViewsWithIds.put(R.id.tv_verify_otp, 15);
    sViewsWithIds.put(R.id.edt_otp, 16);
    sViewsWithIds.put(R.id.btn_resend, 17);
    sViewsWithIds.put(R.id.btn_submit, 18);
  }

  /**
   * Starts at -1, but the constructor's invalidateAll sets it to 1 before any read.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public TechTicketFixedInstallationLayoutBinding(DataBindingComponent bindingComponent,
      View root) {
    // 19 is the root plus the 16 mapped views and 2 includes.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private TechTicketFixedInstallationLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnResend = (ButtonFont) bindings[17];
    this.btnSubmit = (ButtonFont) bindings[18];
    this.clAttachments = (ConstraintLayout) bindings[10];
    this.clDowntime = (ConstraintLayout) bindings[7];
    this.clMonitoringTime = (ConstraintLayout) bindings[3];
    this.clVerifyOtp = (ConstraintLayout) bindings[14];
    this.edtCompletionNotes = (EditTextFont) bindings[8];
    this.edtMonitoringTime = (EditTextFont) bindings[4];
    this.edtOtp = (EditTextFont) bindings[16];
    // Slots 1 and 13 hold bindings built from the include table, not views, so they are cast to
    // binding types.
    this.inHeader = (HeaderTicketsViewBinding) bindings[1];
    this.inSignaturePad = (SignaturePadViewBinding) bindings[13];
    this.labelTicketMonitor = (TextViewFont) bindings[2];
    this.rvAttachments = (RecyclerView) bindings[12];
    this.rvDoc = (RecyclerView) bindings[9];
    this.spinnerUnit = (MaterialSpinner) bindings[5];
    this.tvAttachment = (TextViewFont) bindings[11];
    this.tvDowntime = (TextViewFont) bindings[6];
    this.tvVerifyOtp = (TextViewFont) bindings[15];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Registers both included bindings as contained by this one before invalidateAll calls into
    // them.
    setContainedBinding(this.inHeader);
    setContainedBinding(this.inSignaturePad);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Invalidates both includes, so the next pass has pending work in each.
    inHeader.invalidateAll();
    inSignaturePad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The checks run in order: this binding's own flag, then the header, then the signature pad.
    // The first one with pending work returns true.
    if (inHeader.hasPendingBindings()) {
      return true;
    }
    if (inSignaturePad.hasPendingBindings()) {
      return true;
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
    // Clears this binding's own flag first, then runs the header's and the pad's pending bindings,
    // in that order.
    executeBindingsOn(inHeader);
    executeBindingsOn(inSignaturePad);
  }
}
