/*
 * Declares the abstract data-binding base for a header-and-content layout with back and share
 * icons, twelve text labels and two dividers. A subclass passes all the views by position, and the
 * constructor keeps eighteen of them as public final fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class HomeBinding extends ViewDataBinding {

  /**
   * The first View argument. footerDivider, also a plain View, is the last, and the two are
   * matched only by position.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final TextViewFont dateText;

  @NonNull
  public final TextViewFont authorText;

  @NonNull
  public final TextViewFont summaryText;

  @NonNull
  public final TextViewFont statusText;

  @NonNull
  public final TextViewFont countText;

  @NonNull
  public final TextViewFont priceText;

  @NonNull
  public final TextViewFont typeText;

  @NonNull
  public final TextViewFont nameText;

  @NonNull
  public final TextViewFont addressText;

  @NonNull
  public final TextViewFont phoneText;

  @NonNull
  public final View footerDivider;

  /**
   * backIcon and shareIcon share AppCompatImageView, so they can be swapped silently, while the
   * plain ImageView icon before them differs in type. Thirteen TextViewFont arguments, including
   * the unstored headerText between authorText and summaryText, run as one block, so the caller's
   * order alone decides which label each field holds.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer, View divider, ImageView icon, AppCompatImageView backIcon,
      AppCompatImageView shareIcon, ConstraintLayout topContainer, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, RelativeLayout leftContainer, RelativeLayout rightContainer,
      TextViewFont titleText, TextViewFont subtitleText, TextViewFont dateText,
      TextViewFont authorText, TextViewFont headerText, TextViewFont summaryText,
      TextViewFont statusText, TextViewFont countText, TextViewFont priceText, TextViewFont typeText,
      TextViewFont nameText, TextViewFont addressText, TextViewFont phoneText,
      View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.countText = countText;
    this.priceText = priceText;
    this.typeText = typeText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.footerDivider = footerDivider;
  }
}
