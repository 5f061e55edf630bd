/*
 * Finds the comment screen's toolbar, list, text field and send image once at construction and
 * exposes them as public fields. The public constructor asks mapBindings for five slots and the
 * private one casts them. The dirty flag alone then tracks whether a rebind is due.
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
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding for schedule_comments_activity.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class ScheduleCommentsActivityBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.rv_view, 2);
    sViewsWithIds.put(R.id.edt_comments, 3);
    sViewsWithIds.put(R.id.send, 4);
  }

  /**
   * Typed only as a View, so callers need a cast to use toolbar methods.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ImageView send;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ScheduleCommentsActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 and the four ids mapped in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScheduleCommentsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the binding watches no observable objects, and onFieldChange here returns
    // false.
    super(bindingComponent, root, 0);
    this.toolBar = (View) bindings[1];
    this.rvView = (RecyclerView) bindings[2];
    this.edtComments = (EditTextFont) bindings[3];
    this.send = (ImageView) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind right away, so hasPendingBindings stays true
    // until the first pass runs.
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
      mDirtyFlags = 0;
    }
  }
}
