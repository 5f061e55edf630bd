/*
 * Holds the views of a profile panel: a round profile image, the root layout, a plain View and
 * fonted texts for name, employee code, profile, date, IMEI, version, week end and working hours.
 * The protected constructor stores each view passed by a subclass unchanged in its public final
 * field.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleProfileBinding extends ViewDataBinding {
  public final CircleImageView ivCircleProfile;

  public final ConstraintLayout rootLayout;

  public final TextViewFont txtDate;

  public final TextViewFont txtImeiNumber;

  public final TextViewFont txtProfile;

  public final View view6;

  public final TextViewFont txtEmployeeCode;

  public final TextViewFont txtUserName;

  public final TextViewFont txtVersionCode;

  public final TextViewFont txtWeekEnd;

  public final TextViewFont txtWorkingHours;

  public final TextViewFont txtWorkingHoursDesc;

  public final TextViewFont txtWorkingHoursTitle;

  /**
   * Arguments are positional and most share the type TextViewFont, so a subclass that swaps two of
   * them still compiles but shows text in the wrong view. cl, stored as rootLayout, comes first,
   * and view6 precedes txtProfile here though the fields are declared the other way round.
   */
  protected CircleProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, CircleImageView ivCircleProfile, TextViewFont txtDate,
      TextViewFont txtImeiNumber, View view6, TextViewFont txtProfile,
      TextViewFont txtEmployeeCode, TextViewFont txtUserName, TextViewFont txtVersionCode,
      TextViewFont txtWeekEnd, TextViewFont txtWorkingHours, TextViewFont txtWorkingHoursDesc,
      TextViewFont txtWorkingHoursTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = cl;
    this.ivCircleProfile = ivCircleProfile;
    this.txtDate = txtDate;
    this.txtImeiNumber = txtImeiNumber;
    this.view6 = view6;
    this.txtProfile = txtProfile;
    this.txtEmployeeCode = txtEmployeeCode;
    this.txtUserName = txtUserName;
    this.txtVersionCode = txtVersionCode;
    this.txtWeekEnd = txtWeekEnd;
    this.txtWorkingHours = txtWorkingHours;
    this.txtWorkingHoursDesc = txtWorkingHoursDesc;
    this.txtWorkingHoursTitle = txtWorkingHoursTitle;
  }
}
