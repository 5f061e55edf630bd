package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a container holding four labels.
 */
public abstract class FourLabelBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont labelTwo;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelFour;

  /**
   * The four labels share one type, so swapping two arguments still compiles but puts the wrong
   * view behind a field.
   */
  protected FourLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont labelOne, TextViewFont labelTwo,
      TextViewFont labelThree, TextViewFont labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
