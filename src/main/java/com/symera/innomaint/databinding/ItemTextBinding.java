/*
 * Declares an abstract binding base that exposes one TextViewFont, set once by its protected
 * constructor from the argument a subclass passes.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class ItemTextBinding extends ViewDataBinding {

  public final TextViewFont textView;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextViewFont textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
