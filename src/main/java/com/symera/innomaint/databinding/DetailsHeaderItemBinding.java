/*
 * Exposes the header's single label as a final field, which a subclass constructor sets after the
 * base binding is built, leaving view lookup to the subclass.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A section header of a details list: one label.
 */
public abstract class DetailsHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont txtLabel;

  protected DetailsHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtLabel = txtLabel;
  }
}
