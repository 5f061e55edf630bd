/*
 * Binds a details header with no variables. It extends ViewDataBinding directly and holds its five
 * text views as public fields. The id table gives them slots 1 to 5 in the order they are
 * declared, and the constructor reads each from its slot, keeping the root from slot 0 in a
 * private field. The labels are mapped too, so callers can reach them as well as the value texts.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * The header of a details screen: the name, then the id and the date, each after its label.
 */
public class HeaderDetailsViewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_name, 1);
    sViewsWithIds.put(R.id.label_ticket_id, 2);
    sViewsWithIds.put(R.id.txt_id, 3);
    sViewsWithIds.put(R.id.label_raised_date, 4);
    sViewsWithIds.put(R.id.txt_date, 5);
  }

  @NonNull
  public final TextViewFont txtName;

  @NonNull
  public final TextViewFont labelTicketId;

  @NonNull
  public final TextViewFont txtId;

  @NonNull
  public final TextViewFont labelRaisedDate;

  @NonNull
  public final TextViewFont txtDate;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public HeaderDetailsViewBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root in slot 0, 5 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HeaderDetailsViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, because nothing in the layout is observed.
    super(bindingComponent, root, 0);
    // Each cast index must equal the slot given to that id in the static table.
    this.txtName = (TextViewFont) bindings[1];
    this.labelTicketId = (TextViewFont) bindings[2];
    this.txtId = (TextViewFont) bindings[3];
    this.labelRaisedDate = (TextViewFont) bindings[4];
    this.txtDate = (TextViewFont) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Asks for a binding pass; since executeBindings only clears the flag, the pass changes no
    // view.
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
      // Clearing to 0 ends the pending state that hasPendingBindings reports.
      dirtyFlags = 0;
    }
  }
}
