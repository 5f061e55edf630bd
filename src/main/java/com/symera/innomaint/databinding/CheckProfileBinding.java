/*
 * Declares the abstract data-binding base for a checkable row: a check box, a title with seven
 * more labels, and three dividers. A subclass passes the views by position, and the constructor
 * copies thirteen of them into public final fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CheckProfileBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final TextViewFont detailText;

  @NonNull
  public final TextViewFont statusText;

  @NonNull
  public final TextViewFont dateText;

  @NonNull
  public final TextViewFont amountText;

  @NonNull
  public final TextViewFont typeText;

  @NonNull
  public final TextViewFont remarkText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Four ConstraintLayout arguments come first, and only the third, container, is kept, so adding
   * or removing one changes which layout lands in that field. The ten TextViewFont arguments also
   * share one type, so their order must match the caller's.
   */
  protected CheckProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout headerContainer, ConstraintLayout footerContainer,
      ConstraintLayout container, ConstraintLayout bodyContainer, TextViewFont titleText,
      TextViewFont subtitleText, TextViewFont detailText, CircleImageView avatarImage,
      TextViewFont statusText, TextViewFont dateText, TextViewFont amountText,
      TextViewFont typeText, TextViewFont remarkText, TextViewFont noteText,
      TextViewFont extraText, View topDivider, View middleDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.typeText = typeText;
    this.remarkText = remarkText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }
}
