/*
 * Binds the service engineer list row, mapping twelve views by id into public final fields.
 * Construction maps the views, clears the root's tag, attaches the binding to the root and marks
 * it dirty, which schedules a first pass.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for ticket_se_list_item.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class TicketSeListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids are numbered 1 to 12 in this order, and the constructor reads each one back from the
    // matching index of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.iv_call, 4);
    sViewsWithIds.put(R.id.tv_time_arrival, 5);
    sViewsWithIds.put(R.id.tv_duration_to_fix, 6);
    sViewsWithIds.put(R.id.tv_trail_period, 7);
    sViewsWithIds.put(R.id.txt_track_loc, 8);
    sViewsWithIds.put(R.id.txt_issue_fixed, 9);
    sViewsWithIds.put(R.id.txt_reopen, 10);
    sViewsWithIds.put(R.id.txt_reassign, 11);
    sViewsWithIds.put(R.id.txt_spare_received, 12);
  }

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextViewFont tvName;

  @NonNull
  public final TextViewFont tvStatus;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextViewFont tvTimeArrival;

  @NonNull
  public final TextViewFont tvDurationToFix;

  @NonNull
  public final TextViewFont tvTrailPeriod;

  @NonNull
  public final TextViewFont txtTrackLoc;

  @NonNull
  public final TextViewFont txtIssueFixed;

  @NonNull
  public final TextViewFont txtReopen;

  @NonNull
  public final TextViewFont txtReassign;

  @NonNull
  public final TextViewFont txtSpareReceived;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings returns true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public TicketSeListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is slot 0 for the root plus the 12 ids above; a smaller count would leave no room at
    // index 12 for txt_spare_received.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private TicketSeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the class in the layout, or construction fails with ClassCastException;
    // avatarImage and ivCall are ImageView, the rest are TextViewFont.
    this.avatarImage = (ImageView) bindings[1];
    this.tvName = (TextViewFont) bindings[2];
    this.tvStatus = (TextViewFont) bindings[3];
    this.ivCall = (ImageView) bindings[4];
    this.tvTimeArrival = (TextViewFont) bindings[5];
    this.tvDurationToFix = (TextViewFont) bindings[6];
    this.tvTrailPeriod = (TextViewFont) bindings[7];
    this.txtTrackLoc = (TextViewFont) bindings[8];
    this.txtIssueFixed = (TextViewFont) bindings[9];
    this.txtReopen = (TextViewFont) bindings[10];
    this.txtReassign = (TextViewFont) bindings[11];
    this.txtSpareReceived = (TextViewFont) bindings[12];
    // The root is kept in a private field, apart from the public row views.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the row is processed once after inflation.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is refused, so setting a variable on this row has no effect.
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
  }
}
