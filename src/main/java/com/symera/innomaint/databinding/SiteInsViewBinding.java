/*
 * Exposes the site inspection detail screen's views as final public fields: five request texts,
 * the check layout with its check-in, check-out and already-checked-in texts, the start button and
 * the quote list. The constructor hands the component, root and local field count to
 * ViewDataBinding, then assigns each argument to its field in parameter order, which a concrete
 * subclass must follow.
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
 * Abstract base for the site inspection details: request texts, the check-in/check-out switch, the
 * start button and the service quote list.
 */
public abstract class SiteInsViewBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvRequestno;

  @NonNull
  public final TextViewFont tvContractname;

  @NonNull
  public final TextViewFont tvCustomername;

  @NonNull
  public final TextViewFont tvLocation;

  @NonNull
  public final TextViewFont tvStatus;

  @NonNull
  public final ConstraintLayout clCheckLayout;

  /**
   * Check-in and check-out are TextViewFont, not ButtonFont; only txtStartInspection is typed as a
   * button.
   */
  @NonNull
  public final TextViewFont btnCheckIn;

  @NonNull
  public final TextViewFont btnCheckOut;

  @NonNull
  public final TextViewFont tvAlreadyCheckIn;

  @NonNull
  public final ButtonFont txtStartInspection;

  /**
   * The service quotes appear in this RecyclerView only after the caller sets a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView rvServiceQuote;

  protected SiteInsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvRequestno,
      TextViewFont tvContractname,
      TextViewFont tvCustomername,
      TextViewFont tvLocation,
      TextViewFont tvStatus,
      ConstraintLayout clCheckLayout,
      TextViewFont btnCheckIn,
      TextViewFont btnCheckOut,
      TextViewFont tvAlreadyCheckIn,
      ButtonFont txtStartInspection,
      RecyclerView rvServiceQuote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRequestno = tvRequestno;
    this.tvContractname = tvContractname;
    this.tvCustomername = tvCustomername;
    this.tvLocation = tvLocation;
    this.tvStatus = tvStatus;
    this.clCheckLayout = clCheckLayout;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.tvAlreadyCheckIn = tvAlreadyCheckIn;
    this.txtStartInspection = txtStartInspection;
    this.rvServiceQuote = rvServiceQuote;
  }
}
