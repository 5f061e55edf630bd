package com.symera.innomaint.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Holds two buttons, the root layout, a divider and two nested bindings, one of type
 * RefreshListBinding and one of type ContentBinding.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
  public final ButtonFont btnCpy;

  public final ButtonFont btnLive;

  public final ConstraintLayout rootLayout;

  public final RefreshListBinding toolbarBinding;

  public final View view19;

  public final ContentBinding containedBinding;

  /**
   * containedBinding comes before view19 in the argument list, though it is declared last.
   */
  protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ButtonFont btnCpy, ButtonFont btnLive, RefreshListBinding toolbarBinding,
      ContentBinding containedBinding, View view19) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCpy = btnCpy;
    this.btnLive = btnLive;
    this.rootLayout = cl;
    this.toolbarBinding = toolbarBinding;
    this.view19 = view19;
    this.containedBinding = containedBinding;
  }
}
