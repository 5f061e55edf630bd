/*
 * Holds the four views of one solution bank row as final public fields. A subclass sets them once
 * through the protected constructor, so adapters can reach each text view without looking it up.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a solution bank row: defect, root cause and solution in a container.
 */
public abstract class SolutionBankListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont txtDefect;

  @NonNull
  public final TextViewFont txtRootCause;

  @NonNull
  public final TextViewFont txtSolution;

  protected SolutionBankListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextViewFont txtDefect, TextViewFont txtRootCause,
      TextViewFont txtSolution) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.txtDefect = txtDefect;
    this.txtRootCause = txtRootCause;
    this.txtSolution = txtSolution;
  }
}
