/*
 * Holds the three views of an engineer row chosen with a radio button, along with the name text
 * and row layout, in public final fields that a concrete binding sets through the protected
 * constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for an engineer row picked with a radio button.
 */
public abstract class AmcReassignUserItemBinding extends ViewDataBinding {

  /**
   * Typed as RadioButton even though it is named chkEngineer, unlike the CheckBox field with that
   * name in AmcAssignUserItemBinding.
   */
  @NonNull
  public final RadioButton chkEngineer;

  @NonNull
  public final TextViewFont engineerName;

  @NonNull
  public final ConstraintLayout layoutEngineerRow;

  protected AmcReassignUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton chkEngineer, TextViewFont engineerName, ConstraintLayout layoutEngineerRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkEngineer = chkEngineer;
    this.engineerName = engineerName;
    this.layoutEngineerRow = layoutEngineerRow;
  }
}
