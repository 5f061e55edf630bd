/*
 * Exposes five TextViewFont texts (detail, header, status, subtitle and value). The protected
 * constructor stores each one unchanged in the public final field of the same name.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class TextFontsBinding extends ViewDataBinding {
  public final TextViewFont detailText;

  public final TextViewFont headerText;

  public final TextViewFont statusText;

  public final TextViewFont subtitleText;

  public final TextViewFont valueText;

  protected TextFontsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDetails, ConstraintLayout clValues, TextViewFont detailText,
      TextViewFont headerText, TextViewFont statusText, TextViewFont subtitleText,
      TextViewFont valueText) {
    // All five text parameters share one type, so only position tells them apart. They run
    // alphabetically, from detail to value, after the two layouts.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.headerText = headerText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
