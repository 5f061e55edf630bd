/*
 * Binds the installation ticket list item: mapBindings fills four slots from the LinearLayout
 * root. The document name text, the ic_vidio image and the rv_doc list go to the
 * InstallationTicketListItemBinding base. One dirty bit tracks a pending binding pass, and the
 * pass only clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for feature_installation_ticket_list_item.xml. It declares no variables and observes no
 * fields, so a binding pass only clears the dirty flag.
 */
public class FeatureInstallationTicketListItemBinding extends InstallationTicketListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // tv_doc_name, ic_vidio and rv_doc take slots 1 to 3 in that order; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_doc_name, 1);
    sViewsWithIds.put(R.id.ic_vidio, 2);
    sViewsWithIds.put(R.id.rv_doc, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FeatureInstallationTicketListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FeatureInstallationTicketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the base in slot order, cast to the types that base constructor expects. A
    // layout view of another type would fail here with a ClassCastException.
    super(bindingComponent, root, 0,
        (TextViewFont) bindings[1],
        (ImageView) bindings[2],
        (RecyclerView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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

  /**
   * No variable id is accepted, so any caller setting one gets false back.
   */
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
  }
}
