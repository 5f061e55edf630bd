/*
 * Exposes the calendar layout's views to code. mapBindings fills twelve slots from the inflated
 * root: slot 0 is the root and slots 1 to 11 are the views registered by id. The private
 * constructor casts each slot onto its field, so slot numbers and casts must agree; swapping slots
 * 2 and 11, for example, would make the Gallery and ViewPager casts throw. There are no variables
 * or observed fields, so the dirty flag only tracks whether a pass is still due.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;

/**
 * Binding for the month calendar: month navigation, the month name strip, the weekday headers
 * and the month pager.
 */
public class CalendarLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnNextMonth;

  @NonNull
  public final LinearLayout btnPrevMonth;

  @NonNull
  public final TextView friTextView;

  @NonNull
  public final TextView monTextView;

  @NonNull
  public final Gallery monthNameViewPager;

  @NonNull
  public final ViewPager monthValueViewPager;

  @NonNull
  public final TextView satTextView;

  @NonNull
  public final TextView sunTextView;

  @NonNull
  public final TextView thuTextView;

  @NonNull
  public final TextView tueTextView;

  @NonNull
  public final TextView wedTextView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run in this order: previous button, name strip, next button, the seven weekday headers
    // from Sunday to Saturday, then the month pager.
    sViewsWithIds.put(R.id.btn_prev_month, 1);
    sViewsWithIds.put(R.id.month_name_view_pager, 2);
    sViewsWithIds.put(R.id.btn_next_month, 3);
    sViewsWithIds.put(R.id.sunTextView, 4);
    sViewsWithIds.put(R.id.monTextView, 5);
    sViewsWithIds.put(R.id.tueTextView, 6);
    sViewsWithIds.put(R.id.wedTextView, 7);
    sViewsWithIds.put(R.id.thuTextView, 8);
    sViewsWithIds.put(R.id.friTextView, 9);
    sViewsWithIds.put(R.id.satTextView, 10);
    sViewsWithIds.put(R.id.month_value_view_pager, 11);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public CalendarLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is the root plus the 11 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CalendarLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields are assigned alphabetically, not by slot; each cast index comes from the table above,
    // for example btnNextMonth from slot 3.
    this.btnNextMonth = (LinearLayout) bindings[3];
    this.btnPrevMonth = (LinearLayout) bindings[1];
    this.friTextView = (TextView) bindings[9];
    this.monTextView = (TextView) bindings[5];
    // The month name strip is a Gallery and the month body a ViewPager, and these casts must match
    // the widget types in the layout.
    this.monthNameViewPager = (Gallery) bindings[2];
    this.monthValueViewPager = (ViewPager) bindings[11];
    this.satTextView = (TextView) bindings[10];
    this.sunTextView = (TextView) bindings[4];
    this.thuTextView = (TextView) bindings[8];
    this.tueTextView = (TextView) bindings[6];
    this.wedTextView = (TextView) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag once its slot is read; setRootTag then records this binding on
    // the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the binding's lock, which hasPendingBindings and executeBindings
    // also take, so a 64-bit long is never seen half written.
    synchronized (this) {
      dirtyFlags = 1;
    }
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

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; no view is written.
      dirtyFlags = 0;
    }
  }
}
