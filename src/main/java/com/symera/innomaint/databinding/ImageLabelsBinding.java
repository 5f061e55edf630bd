package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for an icon with three labels. Subclasses pass in the concrete views.
 */
public abstract class ImageLabelsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  @NonNull
  public final TextViewFont labelThird;

  protected ImageLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextViewFont labelFirst, TextViewFont labelSecond,
      TextViewFont labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }
}
