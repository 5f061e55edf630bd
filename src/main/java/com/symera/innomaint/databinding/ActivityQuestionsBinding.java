/*
 * Binds the questions screen: a heading included from asset_heading_layout, defect type and
 * question labels, an options list, issue-fixed and still-exists labels, and previous and next
 * buttons in a bottom bar. mapBindings fills ten slots, creating the heading's own binding in slot
 * 1 and finding the other views by id in slots 2 to 9; the constructor passes them all to
 * LayoutBindingBase. The heading binding is then tied to this one, so invalidating, checking for
 * pending work and running pending bindings each cover both layouts.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for activity_questions.xml. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag and runs the included bindings.
 */
public class ActivityQuestionsBinding extends LayoutBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include lies under the view in slot 0 and its binding is stored at slot 1, which is why
    // sViewsWithIds starts at 2.
    sIncludes.setIncludes(0,
        new String[] {"asset_heading_layout"},
        new int[] {1},
        new int[] {R.layout.asset_heading_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_defect_type, 2);
    sViewsWithIds.put(R.id.txt_question, 3);
    sViewsWithIds.put(R.id.recycler_options, 4);
    sViewsWithIds.put(R.id.txt_issue_fixed, 5);
    sViewsWithIds.put(R.id.txt_issue_still_exist, 6);
    sViewsWithIds.put(R.id.ll_bottom, 7);
    sViewsWithIds.put(R.id.btn_prev, 8);
    sViewsWithIds.put(R.id.btn_next, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 arrives as an AssetHeadingLayoutBinding that mapBindings built from sIncludes, not as
    // a view.
    super(bindingComponent, root, 1,
        (AssetHeadingLayoutBinding) bindings[1],
        (TextViewFont) bindings[2],
        (TextViewFont) bindings[3],
        (RecyclerView) bindings[4],
        (TextViewFont) bindings[5],
        (TextViewFont) bindings[6],
        (LinearLayout) bindings[7],
        (ButtonFont) bindings[8],
        (ButtonFont) bindings[9]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the heading binding as contained, so a rebind it requests goes through this
    // binding. This is done before invalidateAll, so the heading's own invalidation already routes
    // here.
    setContainedBinding(this.inAssetHeading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the heading too, so one call refreshes both layouts.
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
    // The heading keeps its own flag, so it is checked after this lock is released.
    if (inAssetHeading.hasPendingBindings()) {
      return true;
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
      mDirtyFlags = 0;
    }
    // Runs the heading's pending pass from within this one, after the local flag is cleared.
    executeBindingsOn(inAssetHeading);
  }
}
