/*
 * Binds a single-row calendar layout. It covers a month heading with previous and next buttons and
 * a month name, a header of seven weekday texts, and a CustomViewPager. The root and 14 id'd views
 * are mapped into 15 slots; the children go to an abstract base and the root ConstraintLayout is
 * kept here. With no variables bound, binding passes only clear a dirty flag that invalidateAll
 * sets.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.calendarhelpers.CustomViewPager;
import com.symera.innomaint.utils.views.TextViewFont;

public class IncludeSingleRowCalendarBinding extends BaseCalendarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the table: sunTextView to satTextView take slots 7 to 13, and rv_calendar takes
    // 14, though the constructor casts it to CustomViewPager rather than a RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_month_heading, 1);
    sViewsWithIds.put(R.id.btn_prev_month, 2);
    sViewsWithIds.put(R.id.txt_month_name, 3);
    sViewsWithIds.put(R.id.btn_next_month, 4);
    sViewsWithIds.put(R.id.cl_date_format, 5);
    sViewsWithIds.put(R.id.calendar_header, 6);
    sViewsWithIds.put(R.id.sunTextView, 7);
    sViewsWithIds.put(R.id.monTextView, 8);
    sViewsWithIds.put(R.id.tueTextView, 9);
    sViewsWithIds.put(R.id.wedTextView, 10);
    sViewsWithIds.put(R.id.thuTextView, 11);
    sViewsWithIds.put(R.id.friTextView, 12);
    sViewsWithIds.put(R.id.satTextView, 13);
    sViewsWithIds.put(R.id.rv_calendar, 14);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public IncludeSingleRowCalendarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private IncludeSingleRowCalendarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order differs from the slot order: btn_next_month from slot 4 comes before
    // btn_prev_month from slot 2. The weekday texts arrive as Friday, Monday, then the pager,
    // Saturday, Sunday, Thursday, Tuesday, the month name and Wednesday.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[2],
        (LinearLayout) bindings[6], (RelativeLayout) bindings[5], (LinearLayout) bindings[1],
        (TextView) bindings[12], (TextView) bindings[8], (CustomViewPager) bindings[14],
        (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[11],
        (TextView) bindings[9], (TextViewFont) bindings[3], (TextView) bindings[10]);
    // Kept in this class and taken from slot 0.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the new instance is reported as pending.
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
