/*
 * Abstract holder for a layout built around one button: it exposes the button, its container and
 * an optional included button bar, all supplied by a subclass.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

public abstract class ButtonIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont button;

  /**
   * Can be null, so callers must check it before using the included bar.
   */
  @Nullable
  public final ActivityRecyclerViewBinding buttonBarInclude;

  @NonNull
  public final ConstraintLayout container;

  /**
   * rootLayout is accepted but not kept in a field.
   */
  protected ButtonIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull ButtonFont button,
      @NonNull ConstraintLayout container,
      @Nullable ActivityRecyclerViewBinding buttonBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonBarInclude = buttonBarInclude;
    this.container = container;
  }
}
