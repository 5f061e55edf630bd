/*
 * Binds ticket_general_details with no variables: it maps two views by id into final fields, and
 * its binding pass only clears the dirty flag.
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

/**
 * Binding of ticket_general_details: a heading over the list of a ticket's general details.
 */
public class TicketGeneralDetailsBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id points to its slot in the array that mapBindings returns; slot 0 is kept for the
    // root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_label, 1);
    sViewsWithIds.put(R.id.rv_view, 2);
  }

  @NonNull
  public final TextViewFont txtLabel;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings;
   * invalidateAll in the constructor narrows it to 1.
   */
  private long dirtyFlags = -1;

  public TicketGeneralDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root and 2 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TicketGeneralDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtLabel = (TextViewFont) bindings[1];
    this.rvView = (RecyclerView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the root carried for mapping.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view, so DataBindingUtil.getBinding(root) returns it.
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
    // No variables exist, so every id is refused by returning false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write to views; clearing the flag is what stops hasPendingBindings
      // from returning true.
      dirtyFlags = 0;
    }
  }
}
