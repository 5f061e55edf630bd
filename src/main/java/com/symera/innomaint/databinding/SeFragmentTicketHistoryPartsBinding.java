/*
 * Collects the views of the ticket history parts screen into the parent binding's fields: the
 * toolbar, the reassignment label, the spare list, the empty-result text, the bottom bar and the
 * cancel and OK labels. A single mapBindings pass fills eight slots. The private constructor casts
 * slots 1 to 7 in order for the parent and keeps slot 0 as the root. No variables are bound, so
 * rebinding only resets the dirty flag.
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
import com.symera.innomaint.utils.views.TextViewFont;

public class SeFragmentTicketHistoryPartsBinding extends TicketHistoryPartsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The toolbar is cast only to View, so any view type at tool_bar is accepted.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.txt_spare_reassign_label, 2);
    sViewsWithIds.put(R.id.rv_ticket_spares, 3);
    sViewsWithIds.put(R.id.txt_no_result, 4);
    sViewsWithIds.put(R.id.ll_next_layout, 5);
    sViewsWithIds.put(R.id.txt_cancel, 6);
    sViewsWithIds.put(R.id.txt_ok, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public SeFragmentTicketHistoryPartsBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root and 7 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SeFragmentTicketHistoryPartsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextViewFont) bindings[2],
        (RecyclerView) bindings[3], (TextViewFont) bindings[4], (LinearLayout) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout placed on the root for mapBindings to find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Asks the framework to run executeBindings on a later frame instead of binding here.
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
