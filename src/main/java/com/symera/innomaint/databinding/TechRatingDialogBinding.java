/*
 * Declares the rating dialog's views as typed, public final fields that a concrete subclass fills
 * once through the protected constructor. The signature pad is held as its own
 * SignaturePadViewBinding rather than as a plain view, so callers reach its views through that
 * binding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the technician rating dialog: the ratings list, comments, the included
 * signature pad and the two buttons.
 */
public abstract class TechRatingDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final RecyclerView rvRatingView;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final SignaturePadViewBinding inSignaturePad;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  /**
   * Stores the arguments after the base setup. Casting the mapped views and linking the included
   * binding are left to the subclass.
   */
  protected TechRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtHeading,
      RecyclerView rvRatingView,
      EditTextFont edtComments,
      SignaturePadViewBinding inSignaturePad,
      ButtonFont btnNo,
      ButtonFont btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeading = txtHeading;
    this.rvRatingView = rvRatingView;
    this.edtComments = edtComments;
    this.inSignaturePad = inSignaturePad;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }
}
