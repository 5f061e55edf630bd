/*
 * Binds a spare request row whose root view is itself the swipe layout, so there is no separate
 * root field and slot 0 becomes swipeItem. Besides the two action buttons, it exposes public
 * non-null fields for the image, name, category, ticket id, cost estimate label, unit cost, cost,
 * quantity and status. One mapBindings pass fills twelve slots and the private constructor casts
 * each in turn. Rebinding only clears the dirty flag because the layout binds no data.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.SwipeLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for a spare request row. The root is the swipe layout: the two action buttons
 * lie under the row and show when it is swiped.
 */
public class SeSpareRequestListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 line up with the casts in the private constructor. Adding a view means raising
    // the 12 passed to mapBindings as well.
    sViewsWithIds.put(R.id.action_button_one, 1);
    sViewsWithIds.put(R.id.action_button_two, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.spare_name, 4);
    sViewsWithIds.put(R.id.spare_category, 5);
    sViewsWithIds.put(R.id.ticket_id, 6);
    sViewsWithIds.put(R.id.tv_label_cost_estimation, 7);
    sViewsWithIds.put(R.id.txt_unitcost, 8);
    sViewsWithIds.put(R.id.txt_cost, 9);
    sViewsWithIds.put(R.id.txt_qty, 10);
    sViewsWithIds.put(R.id.txt_status, 11);
  }

  /**
   * The row's root, and also the view whose tag is cleared and then set by setRootTag.
   */
  @NonNull
  public final SwipeLayout swipeItem;

  @NonNull
  public final ButtonFont actionButtonOne;

  @NonNull
  public final ButtonFont actionButtonTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewFont spareName;

  @NonNull
  public final TextViewFont spareCategory;

  @NonNull
  public final TextViewFont ticketId;

  @NonNull
  public final TextViewFont tvLabelCostEstimation;

  @NonNull
  public final TextViewFont txtUnitcost;

  @NonNull
  public final TextViewFont txtCost;

  @NonNull
  public final TextViewFont txtQty;

  @NonNull
  public final TextViewFont txtStatus;

  /**
   * Starts as -1 (every bit set) so a new row counts as pending before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public SeSpareRequestListItemBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SeSpareRequestListItemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A ClassCastException here means the layout's root is no longer a SwipeLayout.
    this.swipeItem = (SwipeLayout) bindings[0];
    this.actionButtonOne = (ButtonFont) bindings[1];
    this.actionButtonTwo = (ButtonFont) bindings[2];
    this.image = (ImageView) bindings[3];
    this.spareName = (TextViewFont) bindings[4];
    this.spareCategory = (TextViewFont) bindings[5];
    this.ticketId = (TextViewFont) bindings[6];
    this.tvLabelCostEstimation = (TextViewFont) bindings[7];
    this.txtUnitcost = (TextViewFont) bindings[8];
    this.txtCost = (TextViewFont) bindings[9];
    this.txtQty = (TextViewFont) bindings[10];
    this.txtStatus = (TextViewFont) bindings[11];
    // Clears the layout's marker tag on the root; setRootTag then stores this binding there
    // instead.
    this.swipeItem.setTag(null);
    setRootTag(root);
    // Called last so all twelve fields are set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of calling it, so several invalidations
    // before the next frame lead to a single pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Stays true from construction until the first executeBindings, and invalidateAll makes it
        // true again.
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
