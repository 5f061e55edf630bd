/*
 * Gives typed, public final access to the AMC quote screen's views. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding and stores each view.
 * ActivityAmcQuoteBindingImpl supplies the views, cast from the slots that mapBindings fills.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of activity_amc_quote: the quote header texts, the service list and the
 * save and submit bar.
 */
public abstract class ActivityAmcQuoteBinding extends ViewDataBinding {

  /**
   * This field is typed only as View, so callers get no toolbar-specific methods through it.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont tvRequestno;

  @NonNull
  public final TextViewFont tvContractname;

  @NonNull
  public final TextViewFont tvCustomername;

  @NonNull
  public final TextViewFont tvLocation;

  @NonNull
  public final RecyclerView rvServiceQuote;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ButtonFont btnSave;

  @NonNull
  public final ButtonFont btnSubmit;

  /**
   * Parameter order must match the casts in ActivityAmcQuoteBindingImpl. The four TextViewFont
   * parameters are interchangeable to the compiler, so swapping two compiles and binds the wrong
   * views.
   */
  protected ActivityAmcQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, TextViewFont tvRequestno, TextViewFont tvContractname,
      TextViewFont tvCustomername, TextViewFont tvLocation, RecyclerView rvServiceQuote,
      ConstraintLayout clBottom, ButtonFont btnSave, ButtonFont btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvRequestno = tvRequestno;
    this.tvContractname = tvContractname;
    this.tvCustomername = tvCustomername;
    this.tvLocation = tvLocation;
    this.rvServiceQuote = rvServiceQuote;
    this.clBottom = clBottom;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
  }
}
