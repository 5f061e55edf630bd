package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Base type for the QR code scan screen: the toolbar and the scanner view.
 */
public abstract class ActivityQrCodeSearchBinding extends ViewDataBinding {

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final View toolBar;

  protected ActivityQrCodeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView barcodeView, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
    this.toolBar = toolBar;
  }
}
