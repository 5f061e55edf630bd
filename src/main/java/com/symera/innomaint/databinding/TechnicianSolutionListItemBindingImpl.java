/*
 * Binds a card row holding three TextViewFont fields: defect, root cause and solution. mapBindings
 * fills a four-slot array with the CardView root at 0 and the three texts at 1 to 3. No variables
 * or observed fields exist, so the constructor's invalidateAll only schedules a pass, and that
 * pass only clears the dirty flag. Callers set the texts on the public fields themselves.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for a technician solution row: the defect, root cause and solution texts.
 */
public class TechnicianSolutionListItemBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The index each id maps to is the slot the private constructor casts to TextViewFont. An
    // index that is changed here without changing the cast breaks the binding at construction.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_defect, 1);
    sViewsWithIds.put(R.id.txt_root_cause, 2);
    sViewsWithIds.put(R.id.txt_solution, 3);
  }

  @NonNull
  public final TextViewFont txtDefect;

  @NonNull
  public final TextViewFont txtRootCause;

  @NonNull
  public final TextViewFont txtSolution;

  @NonNull
  private final CardView mboundView0;

  private long mDirtyFlags = -1L;

  public TechnicianSolutionListItemBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TechnicianSolutionListItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because onFieldChange observes nothing.
    super(bindingComponent, root, 0);
    this.txtDefect = (TextViewFont) bindings[1];
    this.txtRootCause = (TextViewFont) bindings[2];
    this.txtSolution = (TextViewFont) bindings[3];
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tag mapBindings used to find the root, leaving the view's tag free.
    this.mboundView0.setTag(null);
    // Makes the binding retrievable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass instead of running it at once.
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
      // Only the flag is reset, because this layout has no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
