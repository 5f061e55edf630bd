/*
 * Holds the three views of a checkable engineer row (the check box, the name text and the row
 * layout) in public final fields that a concrete binding fills through the protected constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a checkable engineer row.
 */
public abstract class AmcAssignUserItemBinding extends ViewDataBinding {

  /**
   * A CheckBox here, where AmcReassignUserItemBinding uses a RadioButton under the same field
   * name.
   */
  @NonNull
  public final CheckBox chkEngineer;

  @NonNull
  public final TextViewFont engineerName;

  @NonNull
  public final ConstraintLayout layoutEngineerRow;

  protected AmcAssignUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkEngineer, TextViewFont engineerName, ConstraintLayout layoutEngineerRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkEngineer = chkEngineer;
    this.engineerName = engineerName;
    this.layoutEngineerRow = layoutEngineerRow;
  }
}
