/*
 * Binds the ticket assign screen, whose root contains two included layouts. mapBindings fills an
 * eight-slot array: it creates bindings for the includes in slots 2 and 3 and finds the toolbar, a
 * plain view, the bottom layout and two buttons by id. Every slot except the toolbar goes to the
 * ButtonPairBinding constructor. The nested contentBinding and toolbarBinding are registered as
 * contained, then invalidated, checked for pending work and executed together with this binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding for activity_assign_service_engg_ticket.xml. It declares no variables and observes no
 * fields, so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class ActivityAssignServiceEnggTicketBinding extends ButtonPairBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 2, 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"header_ticket_assign_view", "fragment_recyclerview"},
        new int[] {2, 3},
        new int[] {R.layout.header_ticket_assign_view, R.layout.fragment_recyclerview});
    // Slots 2 and 3 are absent here because the includes own them. For example, R.id.btn_update
    // sits in slot 7, which is passed right after the root in the super call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.view19, 4);
    sViewsWithIds.put(R.id.bottom_layout, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
    sViewsWithIds.put(R.id.btn_update, 7);
  }

  @NonNull
  private final View toolBar;

  /**
   * All bits are set at start, so the binding is pending until invalidateAll sets the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAssignServiceEnggTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityAssignServiceEnggTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 hold include bindings, so they are cast to binding types rather than to views.
    super(bindingComponent, root, 2,
        (ConstraintLayout) bindings[0],
        (ButtonFont) bindings[7],
        (ButtonFont) bindings[6],
        (RefreshListBinding) bindings[3],
        (ContentBinding) bindings[2],
        (View) bindings[4],
        (LinearLayout) bindings[5]);
    // Clears the tag that mapBindings used to recognise the root.
    this.rootLayout.setTag(null);
    this.toolBar = (View) bindings[1];
    // Registering both nested bindings routes their rebind requests through this binding.
    setContainedBinding(this.contentBinding);
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Both includes are invalidated too, so the next pass rebinds them.
    contentBinding.invalidateAll();
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include makes this binding pending as well.
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    if (toolbarBinding.hasPendingBindings()) {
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
    // The includes run after this binding's flag is cleared: content first, then the toolbar.
    executeBindingsOn(contentBinding);
    executeBindingsOn(toolbarBinding);
  }
}
