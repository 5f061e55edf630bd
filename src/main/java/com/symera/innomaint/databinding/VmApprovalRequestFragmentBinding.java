/*
 * Builds the approval request list binding on top of its abstract base. The base receives the
 * contact person input and its layout, the selected-status text and the fragment_recyclerview
 * include. The private constructor passes those slots to the base constructor, tags the root and
 * registers the inherited inRvView include as contained. Every later lifecycle call then covers
 * inRvView as well.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the visitor approval list fragment.
 */
public class VmApprovalRequestFragmentBinding extends VMApprovalRequestFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {4},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    // Mapped views take slots 1 to 3; slot 4 is kept for the include's binding.
    sViewsWithIds.put(R.id.tf_contact_person, 1);
    sViewsWithIds.put(R.id.edt_contact_person, 2);
    sViewsWithIds.put(R.id.tv_selected_status, 3);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public VmApprovalRequestFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the root plus the 3 mapped views and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VmApprovalRequestFragmentBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base takes its arguments in its own order, not slot order: slot 2 is the edit text, 4
    // the include binding, 1 its layout and 3 the status text.
    super(bindingComponent, root, 0, (TextInputEditText) bindings[2],
        (FragmentRecyclerviewBinding) bindings[4], (TextInputLayout) bindings[1],
        (TextViewFont) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after setRootTag here, but still before invalidateAll, so the include is contained by
    // the time it is first invalidated.
    setContainedBinding(this.inRvView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    inRvView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the list include counts as pending for the whole fragment binding.
    if (inRvView.hasPendingBindings()) {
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
    // After this binding's own flag is cleared, the include's pending bindings are run too.
    executeBindingsOn(inRvView);
  }
}
