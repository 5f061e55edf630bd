/*
 * Holds typed references to each view of one engineer row in the reassign list. A subclass looks
 * the views up and passes them through the protected constructor, which calls ViewDataBinding
 * first and then stores each view in a final field.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of ticket_reassign_user_list_item: an engineer row with a radio button, the
 * engineer's details and counts, an availability indicator and a details link.
 */
public abstract class TicketReassignUserListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout layoutEngineer;

  @NonNull
  public final RadioButtonFont chkEngineer;

  @NonNull
  public final TextViewFont idEngineer;

  @NonNull
  public final TextViewFont idSkillset;

  @NonNull
  public final TextViewFont idTeam;

  @NonNull
  public final TextViewFont txtTicketCount;

  @NonNull
  public final TextViewFont txtScheduleCount;

  /**
   * A plain View, so only generic View calls such as setBackground or setVisibility apply without
   * a cast.
   */
  @NonNull
  public final View vAvailableIndication;

  @NonNull
  public final TextViewFont tvUserStatus;

  @NonNull
  public final TextViewFont viewDetails;

  /**
   * Seven of the view parameters are TextViewFont, five of them in a row from idEngineer to
   * txtScheduleCount. A subclass must keep this exact order, because a swapped pair still compiles
   * and binds the wrong view.
   */
  protected TicketReassignUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutEngineer, RadioButtonFont chkEngineer, TextViewFont idEngineer,
      TextViewFont idSkillset, TextViewFont idTeam, TextViewFont txtTicketCount,
      TextViewFont txtScheduleCount, View vAvailableIndication, TextViewFont tvUserStatus,
      TextViewFont viewDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEngineer = layoutEngineer;
    this.chkEngineer = chkEngineer;
    this.idEngineer = idEngineer;
    this.idSkillset = idSkillset;
    this.idTeam = idTeam;
    this.txtTicketCount = txtTicketCount;
    this.txtScheduleCount = txtScheduleCount;
    this.vAvailableIndication = vAvailableIndication;
    this.tvUserStatus = tvUserStatus;
    this.viewDetails = viewDetails;
  }
}
