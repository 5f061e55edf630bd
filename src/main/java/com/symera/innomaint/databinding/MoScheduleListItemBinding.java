/*
 * Binds a schedule row whose root is a CardView. The public constructor maps eighteen child views
 * by id into a nineteen-slot array. The private constructor casts each slot to a public field,
 * with slot 0 going to the private root. The layout has no variables and no observed fields, so
 * its only state is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for a schedule row: the schedule details, its status icons and the
 * confirm and reschedule options.
 */
public class MoScheduleListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers run from 1 to 18 without gaps, and each is the array index read in the private
    // constructor; tv_sch_id, for example, lands in bindings[2] and becomes tvSchId.
    sViewsWithIds.put(R.id.item_layout, 1);
    sViewsWithIds.put(R.id.tv_sch_id, 2);
    sViewsWithIds.put(R.id.txt_sch_name, 3);
    sViewsWithIds.put(R.id.tv_equip_name, 4);
    sViewsWithIds.put(R.id.txt_company_name, 5);
    sViewsWithIds.put(R.id.txt_asset_location, 6);
    sViewsWithIds.put(R.id.tv_appointment_date, 7);
    sViewsWithIds.put(R.id.txt_time, 8);
    sViewsWithIds.put(R.id.txt_status, 9);
    sViewsWithIds.put(R.id.img_pdf_view, 10);
    sViewsWithIds.put(R.id.iv_reassign, 11);
    sViewsWithIds.put(R.id.iv_not_assigned, 12);
    sViewsWithIds.put(R.id.iv_attachment, 13);
    sViewsWithIds.put(R.id.iv_overdue, 14);
    sViewsWithIds.put(R.id.iv_warranty, 15);
    // ll_options and its two texts are mapped as separate slots 16, 17 and 18, so each is
    // reachable through its own field.
    sViewsWithIds.put(R.id.ll_options, 16);
    sViewsWithIds.put(R.id.txt_confirm, 17);
    sViewsWithIds.put(R.id.txt_reschedule, 18);
  }

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextViewFont tvSchId;

  @NonNull
  public final TextViewFont txtSchName;

  @NonNull
  public final TextViewFont tvEquipName;

  @NonNull
  public final TextViewFont txtCompanyName;

  @NonNull
  public final TextViewFont txtAssetLocation;

  @NonNull
  public final TextViewFont tvAppointmentDate;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final ImageView imgPdfView;

  @NonNull
  public final ImageView ivReassign;

  @NonNull
  public final ImageView ivNotAssigned;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ImageView ivWarranty;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextViewFont txtConfirm;

  @NonNull
  public final TextViewFont txtReschedule;

  /**
   * The row's root from slot 0; it is kept private, so callers reach the card through getRoot().
   */
  @NonNull
  private final CardView mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the single bit
   * this layout uses.
   */
  private long mDirtyFlags = -1L;

  public MoScheduleListItemBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  /**
   * Receives the filled array, so index 0 holds the root card and indexes 1 to 18 hold the views
   * named in the static table.
   */
  private MoScheduleListItemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemLayout = (LinearLayout) bindings[1];
    this.tvSchId = (TextViewFont) bindings[2];
    this.txtSchName = (TextViewFont) bindings[3];
    this.tvEquipName = (TextViewFont) bindings[4];
    this.txtCompanyName = (TextViewFont) bindings[5];
    this.txtAssetLocation = (TextViewFont) bindings[6];
    this.tvAppointmentDate = (TextViewFont) bindings[7];
    this.txtTime = (TextViewFont) bindings[8];
    this.txtStatus = (TextViewFont) bindings[9];
    this.imgPdfView = (ImageView) bindings[10];
    this.ivReassign = (ImageView) bindings[11];
    this.ivNotAssigned = (ImageView) bindings[12];
    this.ivAttachment = (ImageView) bindings[13];
    this.ivOverdue = (ImageView) bindings[14];
    this.ivWarranty = (ImageView) bindings[15];
    this.llOptions = (LinearLayout) bindings[16];
    this.txtConfirm = (TextViewFont) bindings[17];
    this.txtReschedule = (TextViewFont) bindings[18];
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tag that marked the root during mapping, and setRootTag then records this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so all fields are assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from invalidateAll until the next executeBindings; with no variables, nothing else
      // can be pending.
      if (mDirtyFlags != 0) {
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
