/*
 * Binds one spare parts row whose root is a LinearLayout. mapBindings collects the root and 14
 * views by id into a 15-slot array, and the private constructor casts slots 1 to 14 into public
 * fields in slot order, then schedules its first pass. The class extends ViewDataBinding directly,
 * so the fields live here rather than in a base type. The dirty flag goes from -1 at creation, to
 * 1 after invalidateAll, to 0 after executeBindings.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for spare_parts_list_item.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class SparePartsListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers run from 1 to 14 with no gaps. Adding a view needs a new unique number and a
    // larger slot count in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_spare_part, 1);
    sViewsWithIds.put(R.id.txt_spare_name, 2);
    sViewsWithIds.put(R.id.txt_request_id, 3);
    sViewsWithIds.put(R.id.txt_quantity, 4);
    sViewsWithIds.put(R.id.txt_unit_cost, 5);
    sViewsWithIds.put(R.id.txt_request_date, 6);
    sViewsWithIds.put(R.id.txt_total_cost, 7);
    sViewsWithIds.put(R.id.txt_request_by, 8);
    sViewsWithIds.put(R.id.txt_status, 9);
    sViewsWithIds.put(R.id.txt_rejected_comments, 10);
    sViewsWithIds.put(R.id.vi_break_lines_two, 11);
    sViewsWithIds.put(R.id.rg_approve_reject, 12);
    sViewsWithIds.put(R.id.rb_approve, 13);
    sViewsWithIds.put(R.id.rb_reject, 14);
  }

  @NonNull
  public final ImageView imgSparePart;

  @NonNull
  public final TextViewFont txtSpareName;

  @NonNull
  public final TextViewFont txtRequestId;

  @NonNull
  public final TextViewFont txtQuantity;

  @NonNull
  public final TextViewFont txtUnitCost;

  @NonNull
  public final TextViewFont txtRequestDate;

  @NonNull
  public final TextViewFont txtTotalCost;

  @NonNull
  public final TextViewFont txtRequestBy;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final TextViewFont txtRejectedComments;

  /**
   * Typed as a plain View, so any widget with this id casts without error.
   */
  @NonNull
  public final View viBreakLinesTwo;

  @NonNull
  public final RadioGroup rgApproveReject;

  @NonNull
  public final RadioButtonFont rbApprove;

  @NonNull
  public final RadioButtonFont rbReject;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, so hasPendingBindings is true from the moment the object exists.
   */
  private long mDirtyFlags = -1L;

  public SparePartsListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root slot plus the 14 slots numbered above. A count no larger than the highest
    // slot would leave that view with no place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SparePartsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0);
    this.imgSparePart = (ImageView) bindings[1];
    this.txtSpareName = (TextViewFont) bindings[2];
    this.txtRequestId = (TextViewFont) bindings[3];
    this.txtQuantity = (TextViewFont) bindings[4];
    this.txtUnitCost = (TextViewFont) bindings[5];
    this.txtRequestDate = (TextViewFont) bindings[6];
    this.txtTotalCost = (TextViewFont) bindings[7];
    this.txtRequestBy = (TextViewFont) bindings[8];
    this.txtStatus = (TextViewFont) bindings[9];
    this.txtRejectedComments = (TextViewFont) bindings[10];
    this.viBreakLinesTwo = (View) bindings[11];
    this.rgApproveReject = (RadioGroup) bindings[12];
    this.rbApprove = (RadioButtonFont) bindings[13];
    this.rbReject = (RadioButtonFont) bindings[14];
    // Slot 0 holds the root. Its plain tag is cleared after mapping, and setRootTag then ties this
    // binding to the root view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is set, so the scheduled rebind never sees a partly built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now. Until it runs, hasPendingBindings
    // returns true.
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
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
