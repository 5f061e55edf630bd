/*
 * Concrete binding of the reassign engineer row: mapBindings finds the root and ten views by id,
 * and the constructor passes those ten to TicketReassignUserListItemBinding. The layout has no
 * variables or observed fields, so a binding pass only resets the dirty flag.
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
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

public class TicketReassignUserListItemBindingImpl extends TicketReassignUserListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 10 match the superclass parameter order exactly, so bindings[1] through
    // bindings[10] are passed in sequence.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_engineer, 1);
    sViewsWithIds.put(R.id.chk_engineer, 2);
    sViewsWithIds.put(R.id.id_engineer, 3);
    sViewsWithIds.put(R.id.id_skillset, 4);
    sViewsWithIds.put(R.id.id_team, 5);
    sViewsWithIds.put(R.id.txt_ticket_count, 6);
    sViewsWithIds.put(R.id.txt_schedule_count, 7);
    sViewsWithIds.put(R.id.v_available_indication, 8);
    sViewsWithIds.put(R.id.tv_user_status, 9);
    sViewsWithIds.put(R.id.view_details, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets all bits; the constructor's invalidateAll replaces it with 1, and executeBindings sets
   * it to 0.
   */
  private long dirtyFlags = -1;

  public TicketReassignUserListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots: the root and 10 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TicketReassignUserListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view class in the layout, or construction throws
    // ClassCastException; slot 8 is cast to plain View as the superclass expects.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RadioButtonFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7], (View) bindings[8],
        (TextViewFont) bindings[9], (TextViewFont) bindings[10]);
    // The root sits in slot 0 and is held privately, apart from the ten public views.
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
    // requestRebind schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own flag is checked, as this layout includes no other bindings.
      if (dirtyFlags != 0) {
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
      dirtyFlags = 0;
    }
  }
}
