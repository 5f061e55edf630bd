/*
 * Declares the work order approval screen's views and stores those a subclass passes in, with no
 * binding logic. workOrderHeading is a nested binding, so the heading's own views are reached
 * through it, and toolBar is a plain View.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of workorder_layout: the work-order heading (an included
 * workorder_heading_layout), the group picker, the list of work orders and the bottom
 * bar with the total and two buttons.
 */
public abstract class BaseWorkOrderApprovalBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * btnLeft and btnRight are both ButtonFont and are told apart only by field, so each listener
   * must go on the intended one.
   */
  @NonNull
  public final ButtonFont btnLeft;

  @NonNull
  public final ButtonFont btnRight;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clWorkOrderGroup;

  @NonNull
  public final WorkorderHeadingLayoutBinding workOrderHeading;

  @NonNull
  public final TextViewFont labelWorkOrderApproval;

  @NonNull
  public final RecyclerView rvView;

  /**
   * A plain Spinner; this class sets no adapter or listener on it.
   */
  @NonNull
  public final Spinner spinnerWorkOrderGroup;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont tvTotalAmount;

  @NonNull
  public final TextViewFont txtNoResult;

  /**
   * Twelve positional arguments in the field order above. Three ConstraintLayouts, two ButtonFonts
   * and three TextViewFonts share types, so a swap among them compiles but binds the wrong view.
   */
  protected BaseWorkOrderApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, ButtonFont btnLeft, ButtonFont btnRight,
      ConstraintLayout clBottom, ConstraintLayout clWorkOrderGroup,
      WorkorderHeadingLayoutBinding workOrderHeading, TextViewFont labelWorkOrderApproval,
      RecyclerView rvView, Spinner spinnerWorkOrderGroup, View toolBar, TextViewFont tvTotalAmount,
      TextViewFont txtNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clBottom = clBottom;
    this.clWorkOrderGroup = clWorkOrderGroup;
    this.workOrderHeading = workOrderHeading;
    this.labelWorkOrderApproval = labelWorkOrderApproval;
    this.rvView = rvView;
    this.spinnerWorkOrderGroup = spinnerWorkOrderGroup;
    this.toolBar = toolBar;
    this.tvTotalAmount = tvTotalAmount;
    this.txtNoResult = txtNoResult;
  }
}
