/*
 * Declares the abstract data-binding base for a layout built around a ScaleImageView, with two
 * thumbnails and camera and close icons, stored as public final fields in the order received.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ScaleImageView;

public abstract class ScaleImageBinding extends ViewDataBinding {

  /**
   * ScaleImageView is the app's own view class from utils.views, and it is the only field here not
   * declared as ImageView.
   */
  @NonNull
  public final ScaleImageView scaleImage;

  @NonNull
  public final ImageView thumbOne;

  @NonNull
  public final ImageView thumbTwo;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final ImageView icClose;

  /**
   * Both thumbnails share a type, so their order must match the caller. The camera and close
   * icons follow them.
   */
  protected ScaleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView scaleImage, ConstraintLayout container, ImageView thumbOne,
      ImageView thumbTwo, ImageView icCamera, ImageView icClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scaleImage = scaleImage;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
    this.icCamera = icCamera;
    this.icClose = icClose;
  }
}
