/*
 * Holds the seven views of the solution bank details screen as final public fields, set once by
 * the protected constructor. A concrete subclass finds the views and supplies them in this
 * parameter order before any code reads them. The label and value views are separate fields, so
 * the defect text and its label are two different views.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the solution bank details screen: the toolbar and the defect, root
 * cause and solution texts with their labels.
 */
public abstract class ActivitySolutionBankDetailsBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont txtDefect;

  @NonNull
  public final TextViewFont txtLabelDefect;

  @NonNull
  public final TextViewFont txtLabelRootCause;

  @NonNull
  public final TextViewFont txtLabelSolution;

  @NonNull
  public final TextViewFont txtRootCause;

  @NonNull
  public final TextViewFont txtSolution;

  /**
   * The parameter order differs from the subclass's slot order: txtDefect comes before
   * txtLabelDefect here.
   */
  protected ActivitySolutionBankDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View toolBar, TextViewFont txtDefect, TextViewFont txtLabelDefect,
      TextViewFont txtLabelRootCause, TextViewFont txtLabelSolution, TextViewFont txtRootCause,
      TextViewFont txtSolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.txtDefect = txtDefect;
    this.txtLabelDefect = txtLabelDefect;
    this.txtLabelRootCause = txtLabelRootCause;
    this.txtLabelSolution = txtLabelSolution;
    this.txtRootCause = txtRootCause;
    this.txtSolution = txtSolution;
  }
}
