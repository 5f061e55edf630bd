/*
 * Builds the ticket tracking binding from an inflated view tree. The static tables tell
 * mapBindings which slot gets the toolbar and which slots get the two included layouts. The
 * private constructor passes those slots to the base type and registers the included bindings as
 * children. Invalidation, the pending check and each binding pass then forward to both children,
 * so the screen rebinds as one unit although this class binds no expressions itself.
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

public class TicketTrackLayoutBindingImpl extends TicketTrackLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Includes sit under the root in slot 0. The header layout fills slot 2 and the list layout
    // fills slot 3, which is why the constructor casts bindings[2] and bindings[3] to binding
    // types rather than to views.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"header_details_view", "fragment_recyclerview"},
        new int[] {2, 3}, new int[] {R.layout.header_details_view, R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public TicketTrackLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root in slot 0, 1 view mapped by id and 2 included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TicketTrackLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (Toolbar) bindings[1], (HeaderDetailsViewBinding) bindings[2],
        (FragmentRecyclerviewBinding) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.header);
    setContainedBinding(this.inTicketTrack);
    setRootTag(root);
    // invalidateAll stays last because it calls into header and inTicketTrack, which the super
    // call has already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    header.invalidateAll();
    inTicketTrack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero value, including the initial -1, means a pass is still due.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    if (inTicketTrack.hasPendingBindings()) {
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
      dirtyFlags = 0;
    }
    executeBindingsOn(header);
    executeBindingsOn(inTicketTrack);
  }
}
