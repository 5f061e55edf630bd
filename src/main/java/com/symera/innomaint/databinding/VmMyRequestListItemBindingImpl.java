/*
 * Holds the views of a request list row shown in a card. The static table assigns eighteen view
 * ids to slots, mapBindings fills an array of nineteen views from the inflated root, and the
 * constructor passes them on to ItemProfileBinding, keeping the CardView root for itself. No
 * variables or observed fields exist, so the only state is mDirtyFlags: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings resets it to 0.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Concrete binding for a visitor request row (vm_my_request_list_item), laid out on the
 * profile item binding.
 */
public class VmMyRequestListItemBindingImpl extends ItemProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null since the row includes no other layouts.
    sIncludes = null;
    // Slot numbers must stay in step with the count of 19 in the public constructor and with the
    // indexes cast below. An id missing from the layout leaves its slot null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_layout, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.icon_image, 3);
    sViewsWithIds.put(R.id.avatar_image, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.requester_text, 6);
    sViewsWithIds.put(R.id.representative_text, 7);
    sViewsWithIds.put(R.id.subtitle_text, 8);
    sViewsWithIds.put(R.id.value_text, 9);
    sViewsWithIds.put(R.id.status_text, 10);
    sViewsWithIds.put(R.id.date_layout, 11);
    sViewsWithIds.put(R.id.date_text, 12);
    sViewsWithIds.put(R.id.value_note, 13);
    sViewsWithIds.put(R.id.detail_text, 14);
    sViewsWithIds.put(R.id.note_text, 15);
    sViewsWithIds.put(R.id.amount_text, 16);
    sViewsWithIds.put(R.id.unit_text, 17);
    sViewsWithIds.put(R.id.code_text, 18);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Stays -1 until invalidateAll in the constructor sets it to 1, and any nonzero value counts as
   * a pending binding.
   */
  private long mDirtyFlags = -1L;

  public VmMyRequestListItemBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private VmMyRequestListItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go to the parent in its parameter order, so the first two arguments are slots 3 and 4
    // (icon_image, avatar_image) and the third is slot 1, container_layout. A cast that does not
    // match the layout's view type throws ClassCastException here.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
        (CircleImageView) bindings[4], (LinearLayout) bindings[1], (RelativeLayout) bindings[11],
        (RelativeLayout) bindings[2], (TextViewFont) bindings[5], (TextViewFont) bindings[6],
        (TextViewFont) bindings[7], (TextViewFont) bindings[8], (TextViewFont) bindings[9],
        (TextViewFont) bindings[10], (TextViewFont) bindings[12], (TextViewFont) bindings[13],
        (TextViewFont) bindings[14], (TextViewFont) bindings[15], (TextViewFont) bindings[16],
        (TextViewFont) bindings[17], (TextViewFont) bindings[18]);
    this.mboundView0 = (CardView) bindings[0];
    // The card's tag is cleared before setRootTag stores this binding on the root view for later
    // lookup.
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

  /**
   * With no variables, a pass writes nothing to the views and only marks the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
