/*
 * Holds the views of the check list screen as public final fields, so a concrete subclass can hand
 * them in once through the protected constructor after it has found them.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Abstract base for the check list screen: the included list, the included completion form and the
 * previous/submit buttons.
 */
public abstract class ActivityViewCheckListBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  /**
   * A nested binding for the included list layout, so that layout's views are reached through this
   * binding and not stored here as plain views.
   */
  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  @NonNull
  public final ActivityViewCheckListCompletionLayoutBinding inCompletion;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ButtonFont btnPrev;

  @NonNull
  public final ButtonFont btnSubmit;

  /**
   * Only subclasses call this constructor, and it stores each argument unchanged. btnPrev and
   * btnSubmit share a type, so swapping those two arguments would still compile.
   */
  protected ActivityViewCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar,
      FragmentRecyclerviewBinding inRvView,
      ActivityViewCheckListCompletionLayoutBinding inCompletion,
      ConstraintLayout clBottom,
      ButtonFont btnPrev,
      ButtonFont btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.inRvView = inRvView;
    this.inCompletion = inCompletion;
    this.clBottom = clBottom;
    this.btnPrev = btnPrev;
    this.btnSubmit = btnSubmit;
  }
}
