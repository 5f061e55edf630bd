/*
 * Abstract holder for a multi-step screen: a step indicator, a custom view pager for the step
 * content, back and next buttons, and a divider.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.CustomViewPager;
import com.symera.innomaint.utils.stepper_indicator.StepView;
import com.symera.innomaint.utils.views.ButtonFont;

public abstract class StepperBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont backButton;

  @NonNull
  public final ButtonFont nextButton;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * footerLayout, contentLayout and headerLayout are accepted but not stored; only the two
   * buttons, stepView, divider and viewPager become fields. Arguments are positional, so
   * backButton must come before nextButton.
   */
  protected StepperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont backButton, ButtonFont nextButton, ConstraintLayout footerLayout,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, StepView stepView,
      View divider, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.stepView = stepView;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}
