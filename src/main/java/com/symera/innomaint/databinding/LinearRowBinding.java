/*
 * Holds the views of a list row: a header LinearLayout, left, middle and right texts, two plain
 * Views, position, assigned-user and status texts, and an edit LinearLayout. The protected
 * constructor stores each of these in a public final field.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class LinearRowBinding extends ViewDataBinding {
  public final LinearLayout liHeader;

  public final TextViewFont txtLeft;

  public final TextViewFont txtMid;

  public final TextViewFont txtRight;

  public final View view20;

  public final View verticalLine;

  public final TextViewFont tvPos;

  public final TextViewFont tvAssignedUser;

  public final TextViewFont txtStatus;

  public final LinearLayout llEdit;

  protected LinearRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liLink, LinearLayout liLoot, LinearLayout liTxtHead, TextViewFont txtLeft,
      TextViewFont txtMid, TextViewFont txtRight, View view20, View verticalLine, TextViewFont tvPos,
      TextViewFont tvAssignedUser, TextViewFont txtStatus, LinearLayout llEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    // liHeader is filled from the liLoot argument. liTxtHead is also a LinearLayout and sits next
    // to it, so swapping the two in a subclass call would still compile.
    this.liHeader = liLoot;
    this.txtLeft = txtLeft;
    this.txtMid = txtMid;
    this.txtRight = txtRight;
    this.view20 = view20;
    this.verticalLine = verticalLine;
    this.tvPos = tvPos;
    this.tvAssignedUser = tvAssignedUser;
    this.txtStatus = txtStatus;
    this.llEdit = llEdit;
  }
}
