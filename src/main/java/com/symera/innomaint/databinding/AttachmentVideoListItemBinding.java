/*
 * Declares the three typed views of a video row and stores whatever views the subclass constructor
 * passes in. The constructor takes them in the order container, thumbnail, close icon, and since
 * two are ImageViews, swapped arguments still compile.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A video attachment row: the tappable container, the thumbnail and its close icon.
 */
public abstract class AttachmentVideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView icClose;

  protected AttachmentVideoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView ivVideo, ImageView icClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivVideo = ivVideo;
    this.icClose = icClose;
  }
}
