/*
 * Declares the views of an audio attachment row as public final fields for adapters to read. A
 * subclass maps the layout and passes the views to the protected constructor, which only stores
 * them. In the shown subclass, container is also the root view.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * An audio attachment row: the tappable container, its close icon and the duration text.
 */
public abstract class AttachmentAudioListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextViewFont txtDuration;

  protected AttachmentAudioListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView icClose,
      TextViewFont txtDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icClose = icClose;
    this.txtDuration = txtDuration;
  }
}
