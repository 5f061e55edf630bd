package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a work log row: the date and the status text.
 */
public abstract class WorkLogListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtDate;

  @NonNull
  public final TextViewFont txtStatus;

  protected WorkLogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtDate, TextViewFont txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDate = txtDate;
    this.txtStatus = txtStatus;
  }
}
