/*
 * Binds the reading details screen, whose root LinearLayout holds a toolbar found by id and two
 * included layouts: a meter reading item and a recycler list. The constructor maps the view tree
 * into a four-slot array, assigns each field from a fixed slot, registers both includes as
 * children and marks everything dirty. The pending state combines this binding's own flag with the
 * state of both children. A binding pass clears the own flag and then executes each child in turn.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;

/**
 * Binding for the monitoring reading details screen: the toolbar, the included meter
 * reading details and the included reading history list.
 */
public class MonitoringReadingDetailsLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 4 must match the slot count passed to mapBindings. The includes under the root
    // (slot 0) fill slots 2 and 3, in the same order as the layout names.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"meter_reading_asset_list_item", "fragment_recyclerview"},
        new int[] {2, 3},
        new int[] {R.layout.meter_reading_asset_list_item, R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is found by id, landing in slot 1; slots 0, 2 and 3 come from the root tag
    // and the include table.
    sViewsWithIds.put(R.id.tool_bar, 1);
  }

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MeterReadingAssetListItemBinding inMeterReading;

  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public MonitoringReadingDetailsLayoutBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MonitoringReadingDetailsLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, matching onFieldChange, which never reports a change.
    super(bindingComponent, root, 0);
    this.toolBar = (Toolbar) bindings[1];
    this.inMeterReading = (MeterReadingAssetListItemBinding) bindings[2];
    this.inRvView = (FragmentRecyclerviewBinding) bindings[3];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the mapper used to find the root, before setRootTag stores this binding on
    // it.
    this.mboundView0.setTag(null);
    // Makes each include a child of this binding, so their rebind requests are routed through this
    // one.
    setContainedBinding(this.inMeterReading);
    setContainedBinding(this.inRvView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    inMeterReading.invalidateAll();
    inRvView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked outside the lock; either one having pending work makes the whole
    // screen pending.
    if (inMeterReading.hasPendingBindings()) {
      return true;
    }
    if (inRvView.hasPendingBindings()) {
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
      // The flag is cleared before the children run, so an invalidation during the pass stays set
      // for the next one.
      mDirtyFlags = 0;
    }
    executeBindingsOn(inMeterReading);
    executeBindingsOn(inRvView);
  }
}
