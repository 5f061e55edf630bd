/*
 * Exposes the spare parts screen's views to subclasses. The list arrives as the nested binding of
 * an included layout, so its own views are reached through recyclerView rather than directly.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * The engineer's spare parts page: the included list and the bottom bar with the submit button.
 */
public abstract class SparePartsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FragmentRecyclerviewBinding recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ButtonFont btnSubmit;

  protected SparePartsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentRecyclerviewBinding recyclerView, LinearLayout bottomLayout, ButtonFont btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
  }
}
