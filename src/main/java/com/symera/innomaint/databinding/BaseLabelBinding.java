package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a labelled report row: the root, its label and the report action (id cl_report),
 * which the row's listener tells apart by that id.
 */
public abstract class BaseLabelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextViewFont txtLabel;

  @NonNull
  public final ConstraintLayout btnReport;

  protected BaseLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextViewFont txtLabel, ConstraintLayout btnReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.txtLabel = txtLabel;
    this.btnReport = btnReport;
  }
}
