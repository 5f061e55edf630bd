/*
 * Declares an abstract binding base for a spare-parts form layout. It holds public references to
 * its buttons, layouts, five text inputs, two lists, a unit spinner, texts and two nested
 * bindings. A subclass supplies every reference through the protected constructor, which forwards
 * the component, root and local field count to ViewDataBinding and stores the references in final
 * fields. Because those fields are final and assigned only there, they stay fixed for the life of
 * the binding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;
import com.jaredrummler.materialspinner.MaterialSpinner;

public abstract class FragmentSparePartsFormBinding extends ViewDataBinding {

  public final ButtonFont saveButton;

  public final ButtonFont cancelButton;

  public final ConstraintLayout contentLayout;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final ConstraintLayout formLayout;

  public final EditTextFont firstEdit;

  public final EditTextFont secondEdit;

  public final EditTextFont thirdEdit;

  public final EditTextFont fourthEdit;

  public final EditTextFont fifthEdit;

  /**
   * A nested binding object rather than a view; its views are reached through its own fields, and
   * it rebinds separately from the views held here.
   */
  public final TextFontsBinding toolbarInclude;

  /**
   * Also a nested binding, typed SignatureBinding rather than a view.
   */
  public final SignatureBinding headerInclude;

  public final TextViewFont labelText;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  /**
   * MaterialSpinner comes from the com.jaredrummler library, not the platform.
   */
  public final MaterialSpinner unitSpinner;

  public final View dividerView;

  public final TextViewFont firstValueText;

  public final TextViewFont secondValueText;

  public final TextViewFont hintText;

  /**
   * The parameter order fixes the argument order every subclass must use; many parameters share a
   * type, so a swapped pair still compiles but fills the wrong field.
   */
  protected FragmentSparePartsFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ButtonFont saveButton,
      ButtonFont cancelButton, ConstraintLayout contentLayout, LinearLayout leftLayout,
      LinearLayout rightLayout, ConstraintLayout formLayout, EditTextFont firstEdit,
      EditTextFont secondEdit, EditTextFont thirdEdit, EditTextFont fourthEdit,
      EditTextFont fifthEdit, TextFontsBinding toolbarInclude, SignatureBinding headerInclude,
      TextViewFont titleText, TextViewFont labelText, RecyclerView firstList,
      RecyclerView secondList, MaterialSpinner unitSpinner, View dividerView,
      TextViewFont firstValueText, TextViewFont secondValueText, TextViewFont thirdValueText,
      TextViewFont fourthValueText, TextViewFont hintText) {
    // Java requires the ViewDataBinding constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.formLayout = formLayout;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.fourthEdit = fourthEdit;
    this.fifthEdit = fifthEdit;
    this.toolbarInclude = toolbarInclude;
    this.headerInclude = headerInclude;
    this.labelText = labelText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.unitSpinner = unitSpinner;
    this.dividerView = dividerView;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.hintText = hintText;
  }
}
