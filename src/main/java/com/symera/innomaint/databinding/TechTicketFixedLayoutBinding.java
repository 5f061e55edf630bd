/*
 * Binds the technician ticket fixed form. mapBindings fills 23 slots from the root, the two
 * include entries and the id table. The constructor passes slots 1 to 22 in order to the
 * superclass, which holds the view fields. inHeader and inSignaturePad are read here but not
 * declared, so they come from that superclass. Each call on dirty state also forwards to both
 * included bindings.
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
 * Concrete binding for tech_ticket_fixed_layout. The header and the signature pad are
 * included layouts, bound as their own bindings.
 */
public class TechTicketFixedLayoutBinding extends TicketFixedLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The includes take slots 1 and 17, and the 20 ids fill 2 to 16 and 18 to 22. With the root at
    // 0, this table and mapBindings both need 23 slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(0,
        new String[] {"header_tickets_view", "signature_pad_view"},
        new int[] {1, 17},
        new int[] {R.layout.header_tickets_view, R.layout.signature_pad_view});
    // Each number here is the index the constructor casts. For example, edt_down_time_mins maps to
    // 9 and is cast to EditTextFont, so a change here needs the matching change there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edt_problem, 2);
    sViewsWithIds.put(R.id.edt_root_cause, 3);
    sViewsWithIds.put(R.id.edt_solutions, 4);
    sViewsWithIds.put(R.id.edt_completion_notes, 5);
    sViewsWithIds.put(R.id.tv_downtime, 6);
    sViewsWithIds.put(R.id.cl_downtime, 7);
    sViewsWithIds.put(R.id.edt_down_time_hours, 8);
    sViewsWithIds.put(R.id.edt_down_time_mins, 9);
    sViewsWithIds.put(R.id.label_ticket_monitor, 10);
    sViewsWithIds.put(R.id.cl_monitoring_time, 11);
    sViewsWithIds.put(R.id.edt_monitoring_time, 12);
    sViewsWithIds.put(R.id.spinner_unit, 13);
    sViewsWithIds.put(R.id.cl_attachments, 14);
    sViewsWithIds.put(R.id.tv_attachment, 15);
    sViewsWithIds.put(R.id.rv_attachments, 16);
    sViewsWithIds.put(R.id.cl_verify_otp, 18);
    sViewsWithIds.put(R.id.tv_verify_otp, 19);
    sViewsWithIds.put(R.id.edt_otp, 20);
    sViewsWithIds.put(R.id.btn_resend, 21);
    sViewsWithIds.put(R.id.btn_submit, 22);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, but invalidateAll in the constructor sets it to 1 before any read.
   */
  private long mDirtyFlags = -1L;

  public TechTicketFixedLayoutBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private TechTicketFixedLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows slot order 1 through 22, so the superclass parameter list and the
    // slot numbers above must stay aligned.
    super(bindingComponent, root, 0, (HeaderTicketsViewBinding) bindings[1],
        (EditTextFont) bindings[2], (EditTextFont) bindings[3], (EditTextFont) bindings[4],
        (EditTextFont) bindings[5], (TextViewFont) bindings[6], (ConstraintLayout) bindings[7],
        (EditTextFont) bindings[8], (EditTextFont) bindings[9], (TextViewFont) bindings[10],
        (ConstraintLayout) bindings[11], (EditTextFont) bindings[12],
        (MaterialSpinner) bindings[13], (ConstraintLayout) bindings[14],
        (TextViewFont) bindings[15], (RecyclerView) bindings[16],
        (SignaturePadViewBinding) bindings[17], (ConstraintLayout) bindings[18],
        (TextViewFont) bindings[19], (EditTextFont) bindings[20], (ButtonFont) bindings[21],
        (ButtonFont) bindings[22]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links both included bindings to this one before invalidateAll forwards to them.
    setContainedBinding(this.inHeader);
    setContainedBinding(this.inSignaturePad);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    inHeader.invalidateAll();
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
    // The checks run in order: this binding's own flag, then the header, then the signature pad.
    // Any pending work returns true.
    if (inHeader.hasPendingBindings()) {
      return true;
    }
    if (inSignaturePad.hasPendingBindings()) {
      return true;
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
    // This binding's own flag is cleared before the included bindings run, and each of them keeps
    // its own dirty state.
    executeBindingsOn(inHeader);
    executeBindingsOn(inSignaturePad);
  }
}
