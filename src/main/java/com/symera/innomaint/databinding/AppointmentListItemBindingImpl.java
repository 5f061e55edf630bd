/*
 * Concrete binding for an appointment row. The public constructor maps the inflated tree into nine
 * slots: the root card in slot 0 and eight id-tagged views in slots 1 to 8. The private
 * constructor casts each slot and passes them to the base in its parameter order. With no
 * variables and no observed fields, a binding pass only clears the dirty flag that invalidateAll
 * sets.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class AppointmentListItemBindingImpl extends AppointmentListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor; for example txt_confirm is
    // slot 7 and becomes actionPrimary, and txt_reschedule is slot 8 and becomes actionSecondary.
    sViewsWithIds.put(R.id.txt_appointment_number, 1);
    sViewsWithIds.put(R.id.txt_schedule_id, 2);
    sViewsWithIds.put(R.id.txt_raised_by, 3);
    sViewsWithIds.put(R.id.layout_reschedule, 4);
    sViewsWithIds.put(R.id.txt_appointment_date, 5);
    sViewsWithIds.put(R.id.ll_options, 6);
    sViewsWithIds.put(R.id.txt_confirm, 7);
    sViewsWithIds.put(R.id.txt_reschedule, 8);
  }

  /**
   * -1 sets every bit, so the binding reports pending bindings from construction on.
   */
  private long dirtyFlags = -1;

  public AppointmentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root in slot 0, 8 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AppointmentListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root from slot 0 is also passed up as the base field layoutAppointment, so it must be a
    // CardView or this cast throws.
    super(bindingComponent, root, 0, (CardView) bindings[0], (TextViewFont) bindings[1],
        (TextViewFont) bindings[2], (TextViewFont) bindings[3], (LinearLayout) bindings[4],
        (TextViewFont) bindings[5], (LinearLayout) bindings[6], (TextViewFont) bindings[7],
        (TextViewFont) bindings[8]);
    // Clears the root's tag after mapping; the binding is attached to the root by setRootTag next.
    this.layoutAppointment.setTag(null);
    setRootTag(root);
    // Called after super has set every field, so the scheduled pass finds them all.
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
      // This reset is the whole pass; no view is written.
      dirtyFlags = 0;
    }
  }
}
