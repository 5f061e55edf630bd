/*
 * Declares the cancel dialog's four views as public final fields. A concrete binding fills them
 * through the protected constructor, which also forwards the component, root and local field count
 * to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the cancel dialog: the heading, the comments field and the no and
 * yes buttons.
 */
public abstract class CancelDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  /**
   * Arguments come in the order heading, comments, no, yes, and a subclass must pass its slots in
   * that order.
   */
  protected CancelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtHeading, EditTextFont edtComments, ButtonFont btnNo, ButtonFont btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeading = txtHeading;
    this.edtComments = edtComments;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }
}
