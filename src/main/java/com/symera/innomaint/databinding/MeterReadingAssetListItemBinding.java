/*
 * Binds a meter reading asset row that has no variables. The public constructor maps the root and
 * eleven child views by id into a twelve-slot array, and the private constructor casts each slot
 * to a public field. A single dirty flag records whether a binding pass is due: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of meter_reading_asset_list_item: an asset with its monitoring point, schedule,
 * last reading and assigned date, and a footer link to its history.
 */
public class MeterReadingAssetListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot index read in the private constructor; for example,
    // tv_monitoring_point goes to bindings[5] and so to tvMonitoringPoint. Changing one number
    // means changing the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.tv_assets_name, 2);
    sViewsWithIds.put(R.id.tv_serial_no, 3);
    sViewsWithIds.put(R.id.model_name, 4);
    sViewsWithIds.put(R.id.tv_monitoring_point, 5);
    sViewsWithIds.put(R.id.tv_measuring_type, 6);
    sViewsWithIds.put(R.id.tv_frequency, 7);
    sViewsWithIds.put(R.id.tv_duration, 8);
    sViewsWithIds.put(R.id.et_meter_reading, 9);
    sViewsWithIds.put(R.id.txt_assigned_date, 10);
    sViewsWithIds.put(R.id.footer_text, 11);
  }

  /**
   * Unlike the other fields, this is the root view from slot 0, and it is public.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextViewFont tvAssetsName;

  @NonNull
  public final TextViewFont tvSerialNo;

  @NonNull
  public final TextViewFont modelName;

  @NonNull
  public final TextViewFont tvMonitoringPoint;

  @NonNull
  public final TextViewFont tvMeasuringType;

  @NonNull
  public final TextViewFont tvFrequency;

  @NonNull
  public final TextViewFont tvDuration;

  /**
   * Declared as TextViewFont, so the view with id et_meter_reading must be of that type, or the
   * cast in the constructor fails.
   */
  @NonNull
  public final TextViewFont etMeterReading;

  @NonNull
  public final TextViewFont txtAssignedDate;

  @NonNull
  public final TextViewFont footerText;

  /**
   * All bits are set at first; the constructor's invalidateAll narrows the flag to 1, and
   * executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public MeterReadingAssetListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root and 11 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MeterReadingAssetListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.avatarImage = (CircleImageView) bindings[1];
    this.tvAssetsName = (TextViewFont) bindings[2];
    this.tvSerialNo = (TextViewFont) bindings[3];
    this.modelName = (TextViewFont) bindings[4];
    this.tvMonitoringPoint = (TextViewFont) bindings[5];
    this.tvMeasuringType = (TextViewFont) bindings[6];
    this.tvFrequency = (TextViewFont) bindings[7];
    this.tvDuration = (TextViewFont) bindings[8];
    this.etMeterReading = (TextViewFont) bindings[9];
    this.txtAssignedDate = (TextViewFont) bindings[10];
    this.footerText = (TextViewFont) bindings[11];
    // Clears the tag on the root once mapping is done, and setRootTag then stores this binding on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected with false and the argument is ignored.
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
