/*
 * Declares the fourteen views of the calendar header and pager and stores those a subclass
 * constructor passes in, with no binding logic of its own.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.calendarhelpers.CustomViewPager;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of include_single_row_calendar: the month heading with its previous and
 * next buttons, the weekday header and the pager of calendar rows.
 */
public abstract class BaseCalendarBinding extends ViewDataBinding {

  /**
   * The previous and next controls are LinearLayouts, so click listeners are attached to the
   * layout, not to a button view.
   */
  @NonNull
  public final LinearLayout btnNextMonth;

  @NonNull
  public final LinearLayout btnPrevMonth;

  @NonNull
  public final LinearLayout calendarHeader;

  @NonNull
  public final RelativeLayout clDateFormat;

  @NonNull
  public final LinearLayout clMonthHeading;

  /**
   * The seven weekday labels are separate fields rather than an array, so code that restyles all
   * of them has to touch each field.
   */
  @NonNull
  public final TextView friTextView;

  @NonNull
  public final TextView monTextView;

  /**
   * Typed as the app's CustomViewPager, so callers get its pager methods without a cast.
   */
  @NonNull
  public final CustomViewPager rvCalendar;

  @NonNull
  public final TextView satTextView;

  @NonNull
  public final TextView sunTextView;

  @NonNull
  public final TextView thuTextView;

  @NonNull
  public final TextView tueTextView;

  @NonNull
  public final TextViewFont txtMonthName;

  @NonNull
  public final TextView wedTextView;

  /**
   * Arguments are positional in alphabetical field order, and many share a type: four are
   * LinearLayouts and seven are plain TextViews. Swapping two of them compiles but binds the wrong
   * view.
   */
  protected BaseCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnNextMonth, LinearLayout btnPrevMonth, LinearLayout calendarHeader,
      RelativeLayout clDateFormat, LinearLayout clMonthHeading, TextView friTextView,
      TextView monTextView, CustomViewPager rvCalendar, TextView satTextView, TextView sunTextView,
      TextView thuTextView, TextView tueTextView, TextViewFont txtMonthName, TextView wedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.calendarHeader = calendarHeader;
    this.clDateFormat = clDateFormat;
    this.clMonthHeading = clMonthHeading;
    this.friTextView = friTextView;
    this.monTextView = monTextView;
    this.rvCalendar = rvCalendar;
    this.satTextView = satTextView;
    this.sunTextView = sunTextView;
    this.thuTextView = thuTextView;
    this.tueTextView = tueTextView;
    this.txtMonthName = txtMonthName;
    this.wedTextView = wedTextView;
  }
}
