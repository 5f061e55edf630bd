/*
 * Maps the self diagnosis layout into seven slots and exposes the search field, the list, the
 * labels and the included heading as final fields. The public constructor calls mapBindings, and
 * the private one casts each slot to its view type, clears the root's tag and registers the
 * heading binding as a contained child. There are no variables or observed fields, so the dirty
 * flag is a single bit. invalidateAll sets it and executeBindings clears it, and each of these,
 * like hasPendingBindings, also forwards to the heading binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the self diagnosis screen: the included asset heading, the defect search
 * field, the defect list and the defect-not-found texts.
 */
public class ActivitySelfDiagnosisBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Under the root, which is parent slot 0, asset_heading_layout is inflated as an include and
    // its binding is stored in slot 1; the five ids below fill slots 2 to 6.
    sIncludes.setIncludes(0,
        new String[] {"asset_heading_layout"},
        new int[] {1},
        new int[] {R.layout.asset_heading_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_auto_compl, 2);
    sViewsWithIds.put(R.id.exp_list, 3);
    sViewsWithIds.put(R.id.lin_label_defect_not_found, 4);
    sViewsWithIds.put(R.id.txt_label_defect_not_found, 5);
    sViewsWithIds.put(R.id.txt_defect_not_found, 6);
  }

  @NonNull
  public final AssetHeadingLayoutBinding inAssetHeading;

  @NonNull
  public final AutoCompleteTextView tvAutoCompl;

  @NonNull
  public final RecyclerView expList;

  @NonNull
  public final LinearLayout linLabelDefectNotFound;

  @NonNull
  public final TextViewFont txtLabelDefectNotFound;

  @NonNull
  public final TextViewFont txtDefectNotFound;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to the single bit
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivitySelfDiagnosisBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivitySelfDiagnosisBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.inAssetHeading = (AssetHeadingLayoutBinding) bindings[1];
    this.tvAutoCompl = (AutoCompleteTextView) bindings[2];
    this.expList = (RecyclerView) bindings[3];
    this.linLabelDefectNotFound = (LinearLayout) bindings[4];
    this.txtLabelDefectNotFound = (TextViewFont) bindings[5];
    this.txtDefectNotFound = (TextViewFont) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag left on the root view from mapping; setRootTag then attaches this binding to
    // the root view.
    this.mboundView0.setTag(null);
    setContainedBinding(this.inAssetHeading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    inAssetHeading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending rebind in the heading counts as pending here too, since executeBindings forwards
    // to it.
    if (inAssetHeading.hasPendingBindings()) {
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
    executeBindingsOn(inAssetHeading);
  }
}
