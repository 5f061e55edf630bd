/*
 * Binds an engineer row for ticket assignment: a LinearLayout root holding an inner
 * ConstraintLayout, a CheckBox, several TextViewFont details and counts, a plain View availability
 * indicator and a details text. The public constructor maps twelve slots by id. The private
 * constructor casts slots 1 to 11 to their widget types and keeps slot 0 as the root. Nothing is
 * bound from expressions, so callers fill each public field directly. invalidateAll sets the dirty
 * flag and schedules a pass, and executeBindings clears the flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of ticket_assign_user_list_item: an engineer row with a check box, the engineer's
 * details and counts, an availability indicator and a details link.
 */
public class TicketAssignUserListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The mapped indices run from 1 to 11, so the array size passed to mapBindings has to be at
    // least 12. Adding an id here means raising that size and adding a cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_engineer, 1);
    sViewsWithIds.put(R.id.chk_engineer, 2);
    sViewsWithIds.put(R.id.id_engineer, 3);
    sViewsWithIds.put(R.id.id_skillset, 4);
    sViewsWithIds.put(R.id.id_team, 5);
    sViewsWithIds.put(R.id.txt_ticket_count, 6);
    sViewsWithIds.put(R.id.txt_schedule_count, 7);
    sViewsWithIds.put(R.id.v_available_indication, 8);
    sViewsWithIds.put(R.id.tv_user_status, 9);
    sViewsWithIds.put(R.id.tv_tentative_time, 10);
    sViewsWithIds.put(R.id.view_details, 11);
  }

  @NonNull
  public final ConstraintLayout layoutEngineer;

  @NonNull
  public final CheckBox chkEngineer;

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
   * Typed as a plain View, so only View methods such as background or visibility are available on
   * it without a cast.
   */
  @NonNull
  public final View vAvailableIndication;

  @NonNull
  public final TextViewFont tvUserStatus;

  @NonNull
  public final TextViewFont tvTentativeTime;

  @NonNull
  public final TextViewFont viewDetails;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  /**
   * Calls mapBindings through ViewDataBinding explicitly, with the same result as the unqualified
   * call used in the other bindings.
   */
  public TicketAssignUserListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root and 11 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private TicketAssignUserListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, since no observable fields are registered.
    super(bindingComponent, root, 0);
    // The inner ConstraintLayout at slot 1 is separate from the LinearLayout root at slot 0.
    this.layoutEngineer = (ConstraintLayout) bindings[1];
    this.chkEngineer = (CheckBox) bindings[2];
    this.idEngineer = (TextViewFont) bindings[3];
    this.idSkillset = (TextViewFont) bindings[4];
    this.idTeam = (TextViewFont) bindings[5];
    this.txtTicketCount = (TextViewFont) bindings[6];
    this.txtScheduleCount = (TextViewFont) bindings[7];
    this.vAvailableIndication = (View) bindings[8];
    this.tvUserStatus = (TextViewFont) bindings[9];
    this.tvTentativeTime = (TextViewFont) bindings[10];
    this.viewDetails = (TextViewFont) bindings[11];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag mapBindings matched on for the root.
    this.rootLayout.setTag(null);
    // Stores the binding on the root so the view can lead back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero flag keeps hasPendingBindings true until the pass runs.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because this layout has no variables to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field, so no rebind is ever triggered by observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all the pass does.
      dirtyFlags = 0;
    }
  }
}
