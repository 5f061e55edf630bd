/*
 * Abstract holder for a settings form: a switch, a checkbox, two text inputs, an image, an
 * optional radio group with three buttons, and labels. It only stores the views a subclass hands
 * in. The nullable ones can be missing, so callers must check each of them before use.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class SettingsFormBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditTextFont editFirst;

  @NonNull
  public final EditTextFont editSecond;

  @NonNull
  public final ImageView image;

  /**
   * optionsLayout, radioGroup and the three radio buttons are each annotated nullable on their
   * own, so every one needs its own null check.
   */
  @Nullable
  public final LinearLayout optionsLayout;

  @Nullable
  public final RadioGroup radioGroup;

  @Nullable
  public final AppCompatRadioButton radioFirst;

  @Nullable
  public final AppCompatRadioButton radioSecond;

  @Nullable
  public final AppCompatRadioButton radioThird;

  @NonNull
  public final TextViewFont labelFirst;

  @NonNull
  public final TextViewFont labelSecond;

  @NonNull
  public final TextViewFont labelFourth;

  /**
   * labelThird and labelFifth can be null, unlike labelFirst, labelSecond and labelFourth.
   */
  @Nullable
  public final TextViewFont labelThird;

  @Nullable
  public final TextViewFont labelFifth;

  /**
   * switchRow and labelCenter are accepted but not stored. The label arguments are positional:
   * labelCenter sits between labelSecond and labelFourth, and labelThird comes after labelFourth.
   * Passing them in another order would quietly put the wrong view in the wrong field.
   */
  protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull SwitchCompat switchControl, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout switchRow,
      @NonNull EditTextFont editFirst, @NonNull EditTextFont editSecond,
      @NonNull ImageView image, @Nullable LinearLayout optionsLayout,
      @Nullable RadioGroup radioGroup, @Nullable AppCompatRadioButton radioFirst,
      @Nullable AppCompatRadioButton radioSecond, @Nullable AppCompatRadioButton radioThird,
      @NonNull TextViewFont labelFirst, @NonNull TextViewFont labelSecond,
      @Nullable TextViewFont labelCenter, @NonNull TextViewFont labelFourth,
      @Nullable TextViewFont labelThird, @Nullable TextViewFont labelFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchControl = switchControl;
    this.checkBox = checkBox;
    this.container = container;
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.image = image;
    this.optionsLayout = optionsLayout;
    this.radioGroup = radioGroup;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelFourth = labelFourth;
    this.labelThird = labelThird;
    this.labelFifth = labelFifth;
  }
}
