/*
 * Declares the abstract data-binding base for a card form: a titled card with an icon, a message,
 * two inputs, two buttons and a divider. A subclass hands it the inflated views in one fixed
 * positional order. It keeps ten of them as public final fields for callers to read.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class CardFormBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonFont primaryButton;

  @NonNull
  public final ButtonFont secondaryButton;

  @NonNull
  public final TextViewFont messageText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditTextFont inputField;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final EditTextFont secondaryInputField;

  /**
   * The first three arguments go straight to ViewDataBinding, and the views follow by position.
   * primaryButton and secondaryButton are both ButtonFont, and inputField and secondaryInputField
   * are both EditTextFont. Swapping either pair at a call site still compiles and puts each view
   * in the other's field.
   */
  protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ButtonFont primaryButton, ButtonFont secondaryButton,
      TextViewFont messageText, CardView cardView, RelativeLayout rootLayout,
      LinearLayout containerOne, LinearLayout containerTwo, LinearLayout containerThree,
      LinearLayout containerFour, ScrollView scrollView, EditTextFont inputField,
      ImageView iconImage, View divider, TextViewFont labelOne, TextViewFont labelTwo,
      TextViewFont labelThree, TextViewFont labelFour, TextViewFont labelFive, TextViewFont labelSix,
      EditTextFont secondaryInputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.iconImage = iconImage;
    this.divider = divider;
    this.secondaryInputField = secondaryInputField;
  }
}
