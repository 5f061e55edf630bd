/*
 * Binds the user list row onto LinearRowBinding. mapBindings fills twelve slots, and the private
 * constructor casts them and passes them to the base in its parameter order. After that a dirty
 * flag alone tracks state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for schedule_view_user_list_item.xml. It declares no variables and observes no fields, so
 * a binding pass only clears the dirty flag.
 */
public class ScheduleViewUserListItemBinding extends LinearRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven ids take slots 1 to 11; slot 0 is the root, which gives the twelve slots requested
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.li_txt_head, 1);
    sViewsWithIds.put(R.id.txt_left, 2);
    sViewsWithIds.put(R.id.txt_mid, 3);
    sViewsWithIds.put(R.id.txt_right, 4);
    sViewsWithIds.put(R.id.li_link, 5);
    sViewsWithIds.put(R.id.view20, 6);
    sViewsWithIds.put(R.id.vertical_line, 7);
    sViewsWithIds.put(R.id.tv_pos, 8);
    sViewsWithIds.put(R.id.tv_assigned_user, 9);
    sViewsWithIds.put(R.id.txt_status, 10);
    sViewsWithIds.put(R.id.ll_edit, 11);
  }

  /**
   * -1 at creation means a pass is pending; invalidateAll then sets bit 0.
   */
  private long mDirtyFlags = -1L;

  public ScheduleViewUserListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ScheduleViewUserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: the li_link image in slot 5
    // comes first and the root LinearLayout in slot 0 second.
    super(bindingComponent, root, 0,
        (ImageView) bindings[5],
        (LinearLayout) bindings[0],
        (LinearLayout) bindings[1],
        (TextViewFont) bindings[2],
        (TextViewFont) bindings[3],
        (TextViewFont) bindings[4],
        (View) bindings[6],
        (View) bindings[7],
        (TextViewFont) bindings[8],
        (TextViewFont) bindings[9],
        (TextViewFont) bindings[10],
        (LinearLayout) bindings[11]);
    this.liHeader.setTag(null);
    // Ties this binding to the root view so lookups from that view return it.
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
      // Zeroing the flag is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
}
