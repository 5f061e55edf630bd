/*
 * Holds typed references to the AMC details screen's views as public final fields, so callers
 * reach them without looking them up by id. The only logic is the constructor. It passes the
 * binding component, root and observed-field count to ViewDataBinding and stores each view it
 * receives. ActivityAmcDetailsBindingImpl finds those views and supplies them in this
 * constructor's parameter order.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the AMC details screen: the toolbar, the request details, the
 * service quote list and the bottom bar with its accept/reject and renew/stop options.
 */
public abstract class ActivityAmcDetailsBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextViewFont tvRequestno;

  @NonNull
  public final TextViewFont tvContractname;

  @NonNull
  public final TextViewFont tvCustomername;

  @NonNull
  public final TextViewFont tvLocation;

  @NonNull
  public final TextViewFont txtAmcStatus;

  @NonNull
  public final RecyclerView rvServiceQuote;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clAcceptReject;

  @NonNull
  public final ButtonFont btnAccept;

  @NonNull
  public final ButtonFont btnReject;

  @NonNull
  public final ConstraintLayout clRenewOptions;

  @NonNull
  public final ButtonFont btnRenew;

  @NonNull
  public final View vwLine;

  @NonNull
  public final ButtonFont btnStopAmc;

  /**
   * ActivityAmcDetailsBindingImpl casts its slots to match this parameter order. Adding, removing
   * or reordering a parameter means changing that call too. Several parameters share the same
   * type, such as the five TextViewFont views, so swapping two of them still compiles and silently
   * binds the wrong views.
   */
  protected ActivityAmcDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar, TextViewFont tvRequestno, TextViewFont tvContractname,
      TextViewFont tvCustomername, TextViewFont tvLocation, TextViewFont txtAmcStatus,
      RecyclerView rvServiceQuote, ConstraintLayout clBottom, ConstraintLayout clAcceptReject,
      ButtonFont btnAccept, ButtonFont btnReject, ConstraintLayout clRenewOptions,
      ButtonFont btnRenew, View vwLine, ButtonFont btnStopAmc) {
    // The subclass passes 0 as the observed-field count, matching its onFieldChange, which never
    // reports a change.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvRequestno = tvRequestno;
    this.tvContractname = tvContractname;
    this.tvCustomername = tvCustomername;
    this.tvLocation = tvLocation;
    this.txtAmcStatus = txtAmcStatus;
    this.rvServiceQuote = rvServiceQuote;
    this.clBottom = clBottom;
    this.clAcceptReject = clAcceptReject;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.clRenewOptions = clRenewOptions;
    this.btnRenew = btnRenew;
    this.vwLine = vwLine;
    this.btnStopAmc = btnStopAmc;
  }
}
