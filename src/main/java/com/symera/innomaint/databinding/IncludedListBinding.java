/*
 * Declares the abstract data-binding base for a titled section that embeds a refreshable list
 * layout. It exposes the container, title, divider and the nested RefreshListBinding, whose own
 * views are reached as listInclude.rvView, swipeRefresh and txtNoResult.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class IncludedListBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final RefreshListBinding listInclude;

  @NonNull
  public final View divider;

  protected IncludedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont titleText, RefreshListBinding listInclude,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.listInclude = listInclude;
    this.divider = divider;
  }
}
