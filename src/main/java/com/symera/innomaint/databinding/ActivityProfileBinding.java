/*
 * Holds final references to the profile screen's views, set once by a subclass constructor from
 * the inflated layout. Activity code works through these fields to reach the name, email, phone,
 * company and address fields, the camera and save buttons, and the verify and change-document
 * buttons. The constructor parameters follow the alphabetical order of the field names rather than
 * the layout order, so a subclass must pass each view in that order.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the profile screen: the photo, the editable profile fields and their buttons.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnChangeDocument;

  @NonNull
  public final EditTextFont edtAddress;

  @NonNull
  public final EditTextFont edtCompanyName;

  @NonNull
  public final EditTextFont edtEmail;

  @NonNull
  public final EditTextFont edtFirstName;

  @NonNull
  public final EditTextFont edtLastName;

  @NonNull
  public final EditTextFont edtPhone;

  @NonNull
  public final EditTextFont edtUserLoginName;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Typed as a plain View, so any toolbar-specific call needs a cast by the caller.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final ButtonFont verifyButton;

  /**
   * Many parameters share the type EditTextFont, so a subclass that passes them out of order still
   * compiles but fills the wrong fields; the order here matches the field declarations above.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnChangeDocument, EditTextFont edtAddress, EditTextFont edtCompanyName,
      EditTextFont edtEmail, EditTextFont edtFirstName, EditTextFont edtLastName,
      EditTextFont edtPhone, EditTextFont edtUserLoginName, FloatingActionButton fabCamera,
      FloatingActionButton fabSave, CircleImageView profileImage, View toolBar,
      ButtonFont verifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeDocument = btnChangeDocument;
    this.edtAddress = edtAddress;
    this.edtCompanyName = edtCompanyName;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.edtUserLoginName = edtUserLoginName;
    this.fabCamera = fabCamera;
    this.fabSave = fabSave;
    this.profileImage = profileImage;
    this.toolBar = toolBar;
    this.verifyButton = verifyButton;
  }
}
