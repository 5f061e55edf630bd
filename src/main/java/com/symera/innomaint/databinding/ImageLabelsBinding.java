/*
 * Abstract holder for an icon with three text labels below or beside it.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class ImageLabelsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewFont tvClose;

  @NonNull
  public final TextViewFont tvSuccessMsg;

  @NonNull
  public final TextViewFont tvTicketId;

  /**
   * Labels map by position: the first argument becomes tvClose, the second tvSuccessMsg and the
   * third tvTicketId, so a subclass must pass them in that order.
   */
  protected ImageLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextViewFont labelFirst, TextViewFont labelSecond,
      TextViewFont labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvClose = labelFirst;
    this.tvSuccessMsg = labelSecond;
    this.tvTicketId = labelThird;
  }
}
