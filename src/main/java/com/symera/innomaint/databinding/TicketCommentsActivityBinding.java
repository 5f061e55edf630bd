/*
 * Binds the ticket comments screen: a LinearLayout root, the included ticket header, and views for
 * the comment list and the comment entry. The public constructor maps eight slots, with the
 * header's binding at index 1. The private constructor casts each slot and registers the header as
 * a child binding. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flag and then pass the call on to the header. No variables exist, so callers work
 * with the public fields directly.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * The ticket comments screen: the ticket header, the comment list with its empty text, and
 * the comment box with the internal-purpose check box and the send icon.
 */
public class TicketCommentsActivityBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size of 8 covers the root, the one include and the six ids mapped below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // header_tickets_view sits under the root (slot 0) and its binding is stored at index 1, which
    // the constructor casts to HeaderTicketsViewBinding.
    sIncludes.setIncludes(0, new String[] {"header_tickets_view"},
        new int[] {1}, new int[] {R.layout.header_tickets_view});
    // Ids map to indices 2 to 7. Each must match the cast at the same index in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_no_result, 2);
    sViewsWithIds.put(R.id.rv_comments, 3);
    sViewsWithIds.put(R.id.comment_box, 4);
    sViewsWithIds.put(R.id.cb_for_internal_purpose, 5);
    sViewsWithIds.put(R.id.edt_comments, 6);
    sViewsWithIds.put(R.id.iv_comment, 7);
  }

  @NonNull
  public final HeaderTicketsViewBinding headerTicketsView;

  @NonNull
  public final TextViewFont txtNoResult;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final LinearLayout commentBox;

  @NonNull
  public final CheckBox cbForInternalPurpose;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public TicketCommentsActivityBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root in slot 0, 6 views mapped by id and 1 included layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TicketCommentsActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base receives a local field count of 1.
    super(bindingComponent, root, 1);
    this.headerTicketsView = (HeaderTicketsViewBinding) bindings[1];
    this.txtNoResult = (TextViewFont) bindings[2];
    this.rvComments = (RecyclerView) bindings[3];
    this.commentBox = (LinearLayout) bindings[4];
    this.cbForInternalPurpose = (CheckBox) bindings[5];
    this.edtComments = (EditTextFont) bindings[6];
    this.ivComment = (ImageView) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registering the header as a child routes its rebind requests through this binding. It has to
    // happen after the field is assigned.
    setContainedBinding(this.headerTicketsView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets a nonzero flag. hasPendingBindings only tests for nonzero, and executeBindings resets
      // every bit.
      dirtyFlags = 0x2L;
    }
    // The header is invalidated here too, so that a full rebind also covers it.
    headerTicketsView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending while the header still has work, because executeBindings runs
    // that work.
    if (headerTicketsView.hasPendingBindings()) {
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
    // Runs the header's pending bindings after this binding's own flag is cleared.
    executeBindingsOn(headerTicketsView);
  }
}
