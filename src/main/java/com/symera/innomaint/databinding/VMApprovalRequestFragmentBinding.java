/*
 * Declares the visitor approval list's public view fields, including the included list's own
 * binding in inRvView, and assigns all four once in the protected constructor. A concrete subclass
 * must pass the views in this parameter order and implement the binding methods that
 * ViewDataBinding leaves abstract.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the visitor approval list: the contact person field, the status filter text
 * and the included list.
 */
public abstract class VMApprovalRequestFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText edtContactPerson;

  /**
   * This is typed as a binding, not a view, so the list layout's own fields are reached through
   * it.
   */
  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  @NonNull
  public final TextInputLayout tfContactPerson;

  @NonNull
  public final TextViewFont tvSelectedStatus;

  protected VMApprovalRequestFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText edtContactPerson,
      FragmentRecyclerviewBinding inRvView, TextInputLayout tfContactPerson,
      TextViewFont tvSelectedStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtContactPerson = edtContactPerson;
    this.inRvView = inRvView;
    this.tfContactPerson = tfContactPerson;
    this.tvSelectedStatus = tvSelectedStatus;
  }
}
