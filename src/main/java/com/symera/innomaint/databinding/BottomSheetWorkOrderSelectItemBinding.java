/*
 * Binds a bottom-sheet layout that embeds a header layout through an include, so it manages a
 * nested binding as well as its own views. The static tables put the include in slot 1 and four
 * id'd views in slots 2 to 5. The constructor links the nested binding as a child. invalidateAll,
 * executeBindings and hasPendingBindings each forward to it, so parent and child rebind together.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class BottomSheetWorkOrderSelectItemBinding extends BaseWorkOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: the root, the include and four ids. The include entry says slot 0 holds an
    // include tagged details_header_item whose binding goes in slot 1, inflated from
    // R.layout.details_header_item.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"details_header_item"}, new int[] {1}, new int[] {R.layout.details_header_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_close, 2);
    sViewsWithIds.put(R.id.tv_work_order, 3);
    sViewsWithIds.put(R.id.view_line, 4);
    sViewsWithIds.put(R.id.tv_spare_parts, 5);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public BottomSheetWorkOrderSelectItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BottomSheetWorkOrderSelectItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 comes out of mapBindings as the include's binding object, so it is cast to
    // DetailsHeaderItemBinding rather than to a view.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[2],
        (DetailsHeaderItemBinding) bindings[1], (TextViewFont) bindings[5],
        (TextViewFont) bindings[3], (View) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the parent of the header binding, so the header's rebinds are carried out
    // through this one's pass.
    setContainedBinding(detailsHeaderItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Runs the header's pending bindings right after this one's own, keeping both in step.
    executeBindingsOn(detailsHeaderItem);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header also counts, so callers see this binding as dirty until both are
    // done.
    if (detailsHeaderItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    // Invalidates the header too, so a full refresh here reaches the included views.
    detailsHeaderItem.invalidateAll();
    requestRebind();
  }

}
