package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Holds two buttons in a bottom layout, the root layout, a divider and two nested bindings, one of
 * type RefreshListBinding and one of type ContentBinding.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
  public final ButtonFont primaryButton;

  public final ButtonFont secondaryButton;

  public final ConstraintLayout rootLayout;

  public final RefreshListBinding toolbarBinding;

  public final View view19;

  public final ContentBinding contentBinding;

  public final LinearLayout bottomLayout;

  /**
   * contentBinding comes before view19 in the argument list, though it is declared after it.
   */
  protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ButtonFont primaryButton, ButtonFont secondaryButton,
      RefreshListBinding toolbarBinding, ContentBinding contentBinding, View view19,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rootLayout = cl;
    this.toolbarBinding = toolbarBinding;
    this.view19 = view19;
    this.contentBinding = contentBinding;
    this.bottomLayout = bottomLayout;
  }
}
