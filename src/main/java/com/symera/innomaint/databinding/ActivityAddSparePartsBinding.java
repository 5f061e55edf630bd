/*
 * Collects the add-spare-parts screen's views and tracks whether a binding pass is pending. The
 * constructor has mapBindings gather the views into a 22-slot array. It hands every slot except
 * the toolbar to the CardFormBinding constructor and keeps the toolbar in its own field. Since
 * nothing is bound, the whole state is one dirty flag: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without writing to any
 * view.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for activity_add_spare_parts.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class ActivityAddSparePartsBinding extends CardFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the view's slot in the bindings array. Slot 0 is left for the root and slots 1
    // to 21 follow, so the size 22 passed to mapBindings must stay one more than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.container_one, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.icon_image, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.card_view, 7);
    sViewsWithIds.put(R.id.container_two, 8);
    sViewsWithIds.put(R.id.label_one, 9);
    sViewsWithIds.put(R.id.secondary_input_field, 10);
    sViewsWithIds.put(R.id.label_two, 11);
    sViewsWithIds.put(R.id.input_field, 12);
    sViewsWithIds.put(R.id.container_three, 13);
    sViewsWithIds.put(R.id.label_three, 14);
    sViewsWithIds.put(R.id.message_text, 15);
    sViewsWithIds.put(R.id.label_four, 16);
    sViewsWithIds.put(R.id.label_five, 17);
    sViewsWithIds.put(R.id.label_six, 18);
    sViewsWithIds.put(R.id.container_four, 19);
    sViewsWithIds.put(R.id.btn_replace, 20);
    sViewsWithIds.put(R.id.btn_request, 21);
  }

  @NonNull
  private final View toolBar;

  /**
   * -1L has all 64 bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddSparePartsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and places each view in the slot that sViewsWithIds
    // gives for its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ActivityAddSparePartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[4],
        (ButtonFont) bindings[20],
        (ButtonFont) bindings[21],
        (TextViewFont) bindings[15],
        (CardView) bindings[7],
        (RelativeLayout) bindings[0],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[13],
        (LinearLayout) bindings[19],
        (ScrollView) bindings[2],
        (EditTextFont) bindings[12],
        (ImageView) bindings[5],
        (View) bindings[6],
        (TextViewFont) bindings[9],
        (TextViewFont) bindings[11],
        (TextViewFont) bindings[14],
        (TextViewFont) bindings[16],
        (TextViewFont) bindings[17],
        (TextViewFont) bindings[18],
        (EditTextFont) bindings[10]);
    // rootLayout is the slot-0 view, passed up as a RelativeLayout. Clearing the tag that marked
    // it for mapBindings leaves the view's tag free.
    this.rootLayout.setTag(null);
    this.toolBar = (View) bindings[1];
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Lowers the flag from its all-bits start value to the single bit and schedules the first
    // binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock orders this write with the read in hasPendingBindings and the clear in
    // executeBindings.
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
    // This layout knows no variable ids, so every call returns false to reject the variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the library that no field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is reset; no view is updated because nothing is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
