/*
 * Holds a status row's views: the root ConstraintLayout, date and reason texts, and the texts
 * txtLong, txtMid and txtRight.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class StatusRowBinding extends ViewDataBinding {
  public final TextViewFont liDate;

  public final TextViewFont liReason;

  public final ConstraintLayout rootLayout;

  public final TextViewFont txtLong;

  public final TextViewFont txtMid;

  public final TextViewFont txtRight;

  protected StatusRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, LinearLayout liLoot, TextViewFont liDate, TextViewFont liReason,
      TextViewFont txtLong, TextViewFont txtMid, TextViewFont txtRight) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout takes cl, while the other fields keep their argument names. The five TextViewFont
    // parameters are positional, so their order in a subclass call decides which text each field
    // shows.
    this.rootLayout = cl;
    this.liDate = liDate;
    this.liReason = liReason;
    this.txtLong = txtLong;
    this.txtMid = txtMid;
    this.txtRight = txtRight;
  }
}
