/*
 * Abstract holder for a signature pad with a button and a text label; subclasses supply the views.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class SignatureBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFont button;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextViewFont label;

  /**
   * signatureContainer, the layout around the pad, is accepted but not stored, so only the button,
   * the pad and the label are reachable here.
   */
  protected SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ButtonFont button, @NonNull RelativeLayout signatureContainer,
      @NonNull SignaturePad signaturePad, @NonNull TextViewFont label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.signaturePad = signaturePad;
    this.label = label;
  }
}
