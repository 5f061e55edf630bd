/*
 * Declares the abstract data-binding base for a one-line row with a container and a title label,
 * each stored unchanged as a public final field by the subclass that inflates the layout.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class SimpleRowBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont titleText;

  protected SimpleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }
}
