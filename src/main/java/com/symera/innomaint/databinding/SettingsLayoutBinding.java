/*
 * Gives typed access to the settings screen views as final public fields: the language row and its
 * value text, two notification switches, the update-availability and restart-service rows, the
 * version text and the powered-by row. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores each argument in the field of the same name. A
 * concrete subclass must pass the views in parameter order.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of fragment_settings: language row, notification switches, update
 * availability and restart-sync rows, app version and the powered-by row.
 */
public abstract class SettingsLayoutBinding extends ViewDataBinding {

  /**
   * This is typed as a plain View, so any toolbar-specific methods need a cast by the caller.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final TextViewFont txtLanguageValue;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Despite the CheckBox name this is a SwitchCompat; its on or off state is read and set through
   * the CompoundButton checked methods.
   */
  @NonNull
  public final SwitchCompat emailPreferencesCheckBox;

  @NonNull
  public final SwitchCompat pushNotificationsCheckBox;

  @NonNull
  public final RelativeLayout rlUpdateAvailability;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout clRestartService;

  @NonNull
  public final TextViewFont txtRestartService;

  @NonNull
  public final TextViewFont appVersion;

  @NonNull
  public final RelativeLayout rlPoweredBy;

  protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, ConstraintLayout clLanguage, TextViewFont txtLanguageValue,
      ImageView ivRightArrow, SwitchCompat emailPreferencesCheckBox,
      SwitchCompat pushNotificationsCheckBox, RelativeLayout rlUpdateAvailability, View viewLine,
      ConstraintLayout clRestartService, TextViewFont txtRestartService, TextViewFont appVersion,
      RelativeLayout rlPoweredBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.clLanguage = clLanguage;
    this.txtLanguageValue = txtLanguageValue;
    this.ivRightArrow = ivRightArrow;
    this.emailPreferencesCheckBox = emailPreferencesCheckBox;
    this.pushNotificationsCheckBox = pushNotificationsCheckBox;
    this.rlUpdateAvailability = rlUpdateAvailability;
    this.viewLine = viewLine;
    this.clRestartService = clRestartService;
    this.txtRestartService = txtRestartService;
    this.appVersion = appVersion;
    this.rlPoweredBy = rlPoweredBy;
  }
}
