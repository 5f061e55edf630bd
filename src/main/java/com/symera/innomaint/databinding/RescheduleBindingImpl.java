/*
 * Builds the reschedule binding from an 11-slot array that mapBindings fills, creating the header
 * binding in slot 2 from sIncludes and placing nine views from sViewsWithIds. The private
 * constructor casts the slots into the base constructor's parameter order, registers the header as
 * a contained binding and marks everything dirty. From then on this binding forwards invalidation,
 * pending checks and execution to the header, while its own pass only clears dirtyFlags.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the reschedule screen.
 */
public class RescheduleBindingImpl extends RescheduleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 11 slots; the header_tickets_view binding goes into slot 2, which sViewsWithIds
    // therefore skips.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"header_tickets_view"},
        new int[] {2},
        new int[] {R.layout.header_tickets_view});
    // Slots 1 and 3 to 10 map views by id; R.id.btn_submit maps to slot 10, which the constructor
    // passes as the first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_actual_schedule_date, 3);
    sViewsWithIds.put(R.id.tv_re_schedule_count, 4);
    sViewsWithIds.put(R.id.tv_reschedule_date, 5);
    sViewsWithIds.put(R.id.tv_reschedule_time, 6);
    sViewsWithIds.put(R.id.radio_group_type, 7);
    sViewsWithIds.put(R.id.rb_type_current, 8);
    sViewsWithIds.put(R.id.rb_type_upcoming, 9);
    sViewsWithIds.put(R.id.btn_submit, 10);
  }

  /**
   * -1 is nonzero, so the binding reports pending work until the first executeBindings.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public RescheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is the root plus the 9 mapped views and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RescheduleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ButtonFont) bindings[10],
        (HeaderTicketsViewBinding) bindings[2], (RadioGroup) bindings[7], (RadioButton) bindings[8],
        (RadioButton) bindings[9], (View) bindings[1], (TextViewFont) bindings[3],
        (TextViewFont) bindings[4], (TextViewFont) bindings[5], (TextViewFont) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Registers the header as a child binding so its rebind requests go through this binding;
    // inHeader is already set by the super call, which invalidateAll below also relies on.
    setContainedBinding(this.inHeader);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Invalidating the header as well makes one full rebind cover both layouts.
    inHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A header with pending work makes this binding report pending too, even with dirtyFlags at 0.
    if (inHeader.hasPendingBindings()) {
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
    // Clears this binding's flag first, then runs the header's pending bindings.
    executeBindingsOn(inHeader);
  }
}
