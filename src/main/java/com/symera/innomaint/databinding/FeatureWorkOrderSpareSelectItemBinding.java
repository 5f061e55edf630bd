/*
 * Binds a spare-part selection row that holds a name text and a price text. The root and both
 * texts are mapped into three slots for an abstract base. Binding passes have nothing to set and
 * only track a dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class FeatureWorkOrderSpareSelectItemBinding extends BaseSparePriceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // txt_spare_name is slot 1 and txt_spare_price slot 2; they go to the superclass in that
    // order, after the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_spare_name, 1);
    sViewsWithIds.put(R.id.txt_spare_price, 2);
  }

  /**
   * -1 marks a fresh instance as pending; invalidateAll in the constructor then sets it to 1.
   */
  private long dirtyFlags = -1;

  public FeatureWorkOrderSpareSelectItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FeatureWorkOrderSpareSelectItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextViewFont) bindings[1],
        (TextViewFont) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only the flag is checked, since this binding holds no nested bindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
