/*
 * Declares the abstract data-binding base for a profile layout with a gender radio group, a
 * circular avatar, nine text labels and two dividers, each kept as a public final field. A
 * subclass passes the views by position. Neither of the two ConstraintLayout arguments, container
 * and avatarContainer, is stored.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RadioProfileBinding extends ViewDataBinding {

  /**
   * maleRadio and femaleRadio share RadioButton and come before genderGroup, so swapping them at a
   * call site compiles and reverses which option each field names.
   */
  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final RadioGroup genderGroup;

  /**
   * CircleImageView, an ImageView subclass that draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextViewFont nameText;

  @NonNull
  public final TextViewFont emailText;

  @NonNull
  public final TextViewFont phoneText;

  @NonNull
  public final TextViewFont addressText;

  @NonNull
  public final TextViewFont birthText;

  @NonNull
  public final TextViewFont jobText;

  @NonNull
  public final TextViewFont companyText;

  @NonNull
  public final TextViewFont idText;

  @NonNull
  public final TextViewFont noteText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  protected RadioProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RadioButton maleRadio, RadioButton femaleRadio,
      RadioGroup genderGroup, ConstraintLayout avatarContainer, CircleImageView avatarImage,
      TextViewFont nameText, TextViewFont emailText, TextViewFont phoneText,
      TextViewFont addressText, TextViewFont birthText, TextViewFont jobText,
      TextViewFont companyText, TextViewFont idText, TextViewFont noteText, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.genderGroup = genderGroup;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.birthText = birthText;
    this.jobText = jobText;
    this.companyText = companyText;
    this.idText = idText;
    this.noteText = noteText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
