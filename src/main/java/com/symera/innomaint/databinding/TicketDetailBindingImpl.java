/*
 * Connects the ticket detail screen's views to the fields of ActivityViewTicketsBinding. The
 * public constructor maps eighteen slots: the CoordinatorLayout root at 0, sixteen views found by
 * id at 1 to 16, and the included actions binding at 17. The private constructor passes slots 1 to
 * 17 to the superclass in order and registers the actions binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own flag and then pass the
 * call on to that child.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for ticket_view_details.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag and runs the included bindings.
 */
public class TicketDetailBindingImpl extends ActivityViewTicketsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 17.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Under the root, ticket_cust_actions_layout is included, and its binding is stored at index
    // 17. The constructor casts that slot to TicketActionsBindingImpl.
    sIncludes.setIncludes(0,
        new String[] {"ticket_cust_actions_layout"},
        new int[] {17},
        new int[] {R.layout.ticket_cust_actions_layout});
    // Ids take indices 1 to 16. Each index must match the position of the same view in the super
    // call below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.ticket_menu, 4);
    sViewsWithIds.put(R.id.tv_attachments, 5);
    sViewsWithIds.put(R.id.txt_worklog, 6);
    sViewsWithIds.put(R.id.txt_work_order, 7);
    sViewsWithIds.put(R.id.tv_req_spare, 8);
    sViewsWithIds.put(R.id.tv_more, 9);
    sViewsWithIds.put(R.id.tct_tid, 10);
    sViewsWithIds.put(R.id.txt_status, 11);
    sViewsWithIds.put(R.id.iv_overdue, 12);
    sViewsWithIds.put(R.id.txt_defect_type, 13);
    sViewsWithIds.put(R.id.recycler_details, 14);
    sViewsWithIds.put(R.id.txt_service_engineers, 15);
    sViewsWithIds.put(R.id.recycle_se, 16);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TicketDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 18 covers the root, sixteen mapped views and one included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private TicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 1. The arguments follow the superclass parameter order, so
    // reordering ids above means reordering these casts.
    super(bindingComponent, root, 1,
        (AppBarLayout) bindings[1],
        (CollapsingToolbarLayout) bindings[2],
        (Toolbar) bindings[3],
        (LinearLayout) bindings[4],
        (TextViewFont) bindings[5],
        (TextViewFont) bindings[6],
        (TextViewFont) bindings[7],
        (TextViewFont) bindings[8],
        (TextViewFont) bindings[9],
        (TextViewFont) bindings[10],
        (TextViewFont) bindings[11],
        (ImageView) bindings[12],
        (TextViewFont) bindings[13],
        (RecyclerView) bindings[14],
        (TextViewFont) bindings[15],
        (RecyclerView) bindings[16],
        (TicketActionsBindingImpl) bindings[17]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Clears the tag mapBindings used to identify the root.
    this.mboundView0.setTag(null);
    // Makes the actions binding a child, so its rebind requests go through this binding.
    // actionsLayout is set by the super call, so it is available at this point.
    setContainedBinding(this.actionsLayout);
    // Stores the binding on the root view for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A value of 1 marks this screen dirty. The lock keeps this write from interleaving with
      // executeBindings clearing the flag.
      mDirtyFlags = 0x1L;
    }
    // The included actions binding is invalidated as well, so a full rebind reaches it too.
    actionsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the actions binding also counts as pending here.
    if (actionsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the actions binding's pending work after this binding's flag is reset.
    executeBindingsOn(actionsLayout);
  }
}
