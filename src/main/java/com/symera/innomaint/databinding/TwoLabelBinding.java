/*
 * Abstract holder for a pair of text labels; it stores the two views a subclass passes in and
 * binds no data itself.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class TwoLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont labelFirst, TextViewFont labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }
}
