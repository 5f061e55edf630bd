/*
 * Abstract base that holds a row's image, container and text views as public final fields, with
 * subclasses supplying the views and the local field count.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a row with an image and a text.
 */
public abstract class SelectImageItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextViewFont txtValue;

  /**
   * Stores the views exactly as given once the ViewDataBinding constructor has run; the non-null
   * annotations depend on subclasses passing real views.
   */
  protected SelectImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout itemContainer, TextViewFont txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemContainer = itemContainer;
    this.txtValue = txtValue;
  }
}
