/*
 * Keeps one view of a check-box row: the ConstraintLayout passed as cl becomes rootLayout, the
 * field callers use to reach the row.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class CheckBoxRowBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chk, ConstraintLayout cl, TextViewFont txtLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = cl;
  }
}
