/*
 * Declares the abstract data-binding base that LoginBinding extends for the login screen. Its
 * constructor receives twelve views but keeps five as public final fields: the email and password
 * inputs, the password visibility icon, the company logo and the bottom layout.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class LoginFormBinding extends ViewDataBinding {

  @NonNull
  public final EditTextFont emailField;

  @NonNull
  public final EditTextFont passwordField;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * appLogo and companyLogo share ImageView with passwordVisibilityIcon, so the caller's order
   * alone decides which of the three image views becomes each field.
   */
  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont welcomeText, CheckBox rememberCheckBox, EditTextFont emailField,
      EditTextFont passwordField, TextViewFont forgotPasswordText,
      ImageView passwordVisibilityIcon, ImageView appLogo, ImageView companyLogo,
      RelativeLayout bottomLayout, MaterialSpinner ipSpinner, TextViewFont titleText,
      TextViewFont subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.companyLogo = companyLogo;
    this.bottomLayout = bottomLayout;
  }
}
