/*
 * Abstract holder for two text labels and a divider; it has the same fields as DetailRowBinding,
 * but its constructor also receives a row container for the labels.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class DividerLabelBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  /**
   * labelRow is accepted but not exposed as a field.
   */
  protected DividerLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout labelRow, TextViewFont labelFirst, TextViewFont labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }
}
