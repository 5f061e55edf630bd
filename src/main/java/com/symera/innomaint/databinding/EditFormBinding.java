/*
 * Declares the abstract data-binding base for a three-field edit form, keeping the outer container
 * and the three inputs as public final fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class EditFormBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditTextFont edtTaskDescription;

  @NonNull
  public final EditTextFont edtUom;

  @NonNull
  public final EditTextFont edtValue;

  /**
   * The inputs are renamed on assignment: firstInput becomes edtTaskDescription, secondInput
   * becomes edtUom and thirdInput becomes edtValue. Reordering them at a call site moves values
   * between fields without a compile error. container is the fourth ConstraintLayout argument.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerOne, ConstraintLayout containerTwo, ConstraintLayout containerThree,
      ConstraintLayout container, EditTextFont firstInput, EditTextFont secondInput,
      EditTextFont thirdInput, TextViewFont labelOne, TextViewFont labelTwo,
      TextViewFont labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.edtTaskDescription = firstInput;
    this.edtUom = secondInput;
    this.edtValue = thirdInput;
  }
}
