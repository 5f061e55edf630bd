/*
 * Holds the views of one comment row. mapBindings fills five slots from the inflated root: slot 0
 * is the root LinearLayout and slots 1 to 4 are the picture, name, date and comment views. The
 * private constructor casts each slot onto its public field. The layout has no variables or
 * observed fields, so the dirty flag alone records whether a pass is due; invalidateAll sets it
 * and executeBindings clears it.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A comment row: the author's picture, name, date and the comment.
 */
public class CommentsListItemBinding extends ViewDataBinding {

  /**
   * No included layouts, so only the root and the id views get slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The picture view is a CircleImageView, and slot 1 is cast to that type.
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
    sViewsWithIds.put(R.id.tv_comment, 4);
  }

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final TextViewFont tvName;

  @NonNull
  public final TextViewFont tvDate;

  @NonNull
  public final TextViewFont tvComment;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so the row is pending until its first pass.
   */
  private long dirtyFlags = -1;

  /**
   * The component is marked nullable and is passed straight to mapBindings and to the base
   * constructor.
   */
  public CommentsListItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root in slot 0, 4 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CommentsListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0; the views are assigned below instead of through a base constructor.
    super(bindingComponent, root, 0);
    this.ivImage = (CircleImageView) bindings[1];
    this.tvName = (TextViewFont) bindings[2];
    this.tvDate = (TextViewFont) bindings[3];
    this.tvComment = (TextViewFont) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then records this binding on the root.
    this.rootLayout.setTag(null);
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
    // Read under the same lock the writers take.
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
      // Only the flag is reset; the views keep whatever values were set on them.
      dirtyFlags = 0;
    }
  }
}
