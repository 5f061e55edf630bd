/*
 * Abstract holder for a row of two text labels and a divider view; it stores the three views a
 * subclass hands in and binds no data of its own.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class DetailRowBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextViewFont labelFirst, TextViewFont labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }
}
