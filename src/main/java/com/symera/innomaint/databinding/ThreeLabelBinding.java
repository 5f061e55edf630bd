/*
 * Abstract holder for labels laid out in a top row and a bottom row.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class ThreeLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  @NonNull
  public final TextViewFont labelThird;

  /**
   * labelLeft, labelCenter, topLabel and bottomLabel are accepted but not stored; only labelFirst,
   * labelSecond and labelThird become fields, each taken from its own parameter.
   */
  protected ThreeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont labelLeft, TextViewFont labelCenter, LinearLayout topLabel,
      TextViewFont labelFirst, TextViewFont labelSecond, LinearLayout bottomLabel,
      TextViewFont labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }
}
