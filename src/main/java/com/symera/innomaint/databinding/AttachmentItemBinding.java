package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.feature.utils.RingProgressBar;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A downloadable document row: file name, the view or download icon, and the progress ring
 * that replaces the icon while the file downloads.
 */
public abstract class AttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont txtFileName;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RingProgressBar progressBar;

  protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont txtFileName, ImageView imgView,
      RingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.txtFileName = txtFileName;
    this.imgView = imgView;
    this.progressBar = progressBar;
  }
}
