/*
 * Keeps the bottom bar, the tool bar and the bindings of two included layouts as final public
 * fields. The protected constructor stores what a subclass passes, so the included fields hold
 * whole bindings that code reaches into for their own views.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for raising tickets from a task: the heading, the checklist and the bottom bar.
 */
public abstract class ActivityTaskRaiseTicketsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AssetHeadingLayoutBinding inAssetHeading;

  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  @NonNull
  public final View toolBar;

  protected ActivityTaskRaiseTicketsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, AssetHeadingLayoutBinding inAssetHeading,
      FragmentRecyclerviewBinding inRvView, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.inAssetHeading = inAssetHeading;
    this.inRvView = inRvView;
    this.toolBar = toolBar;
  }
}
