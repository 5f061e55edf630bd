/*
 * Binds the technician's ticket detail screen as a CollapsingDetailBinding: mapBindings collects
 * the root and 66 views by id into a 67-slot array. The constructor passes the 66 views to the
 * superclass in its parameter order, each slot from 1 to 66 exactly once. The layout has no
 * variables, includes or observed fields, so the dirty flag is the only state. Construction sets
 * the flag and requests a rebind, and each binding pass clears it and writes nothing to views.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the technician's ticket view, read as CollapsingDetailBinding. The views inside
 * ticket_menu are found by id, so they are not mapped.
 */
public class TicketTechnicianViewDetailsBinding extends CollapsingDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers only fix where each view lands in the bindings array, and the superclass
    // receives the views in a different order. Adding an id therefore means adding a slot, raising
    // the 67 below, and placing the new cast at the right parameter.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.back_button, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.share_button, 8);
    sViewsWithIds.put(R.id.header_container, 9);
    sViewsWithIds.put(R.id.avatar_image, 10);
    sViewsWithIds.put(R.id.badge_image, 11);
    sViewsWithIds.put(R.id.tct_tid, 12);
    sViewsWithIds.put(R.id.txt_status, 13);
    sViewsWithIds.put(R.id.iv_overdue, 14);
    sViewsWithIds.put(R.id.txt_defect_type, 15);
    sViewsWithIds.put(R.id.info_container, 16);
    sViewsWithIds.put(R.id.icon_one, 17);
    sViewsWithIds.put(R.id.icon_two, 18);
    sViewsWithIds.put(R.id.counter_text, 19);
    sViewsWithIds.put(R.id.stats_container, 20);
    sViewsWithIds.put(R.id.action_container, 21);
    sViewsWithIds.put(R.id.footer_container, 22);
    sViewsWithIds.put(R.id.bottom_container, 23);
    sViewsWithIds.put(R.id.body_container, 24);
    sViewsWithIds.put(R.id.scroll_container, 25);
    sViewsWithIds.put(R.id.recycler_view, 26);
    sViewsWithIds.put(R.id.recycler_details, 27);
    sViewsWithIds.put(R.id.empty_container, 28);
    sViewsWithIds.put(R.id.empty_inner, 29);
    sViewsWithIds.put(R.id.divider, 30);
    sViewsWithIds.put(R.id.label_one, 31);
    sViewsWithIds.put(R.id.label_two, 32);
    sViewsWithIds.put(R.id.label_three, 33);
    sViewsWithIds.put(R.id.label_four, 34);
    sViewsWithIds.put(R.id.label_five, 35);
    sViewsWithIds.put(R.id.edit_button, 36);
    sViewsWithIds.put(R.id.label_six, 37);
    sViewsWithIds.put(R.id.label_seven, 38);
    sViewsWithIds.put(R.id.label_eight, 39);
    sViewsWithIds.put(R.id.label_nine, 40);
    sViewsWithIds.put(R.id.label_ten, 41);
    sViewsWithIds.put(R.id.frame_container, 42);
    sViewsWithIds.put(R.id.divider_top, 43);
    sViewsWithIds.put(R.id.divider_bottom, 44);
    sViewsWithIds.put(R.id.tv_tentative_duration, 45);
    sViewsWithIds.put(R.id.txt_spare_reassign, 46);
    sViewsWithIds.put(R.id.txt_reassign, 47);
    sViewsWithIds.put(R.id.txt_pay_now, 48);
    sViewsWithIds.put(R.id.ticket_actions, 49);
    sViewsWithIds.put(R.id.cl_accept_layout, 50);
    sViewsWithIds.put(R.id.btn_accept, 51);
    sViewsWithIds.put(R.id.btn_reject, 52);
    sViewsWithIds.put(R.id.cl_check_in_view_layout, 53);
    sViewsWithIds.put(R.id.btn_check_in, 54);
    sViewsWithIds.put(R.id.btn_check_out, 55);
    sViewsWithIds.put(R.id.tv_already_check_in, 56);
    sViewsWithIds.put(R.id.cl_completion_options, 57);
    sViewsWithIds.put(R.id.cl_req_spare, 58);
    sViewsWithIds.put(R.id.txt_spare_parts, 59);
    sViewsWithIds.put(R.id.cl_req_for_support, 60);
    sViewsWithIds.put(R.id.txt_req_for_support, 61);
    sViewsWithIds.put(R.id.cl_fixed_on_trial, 62);
    sViewsWithIds.put(R.id.txt_fixed_on_trial, 63);
    sViewsWithIds.put(R.id.cl_fixed, 64);
    sViewsWithIds.put(R.id.txt_fixed, 65);
    // ticket_menu, in slot 66, is passed to the superclass as a LinearLayout, like ticket_actions
    // in slot 49.
    sViewsWithIds.put(R.id.ticket_menu, 66);
  }

  /**
   * -1 sets every bit, so the binding reports pending work until executeBindings first clears it.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * mapBindings walks the inflated tree once, filling slot 0 with the root and putting each id
   * from the map into its slot; an id missing from the inflated layout leaves its slot null.
   */
  public TicketTechnicianViewDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 67 is the root plus the 66 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast must match the view's real class, or construction throws ClassCastException. For
   * example, slots 54 and 55 are cast to TextViewFont, 51 and 52 to ButtonFont, and slot 11 to
   * AppCompatImageView, so changing a view's type in the layout means changing the cast here and
   * the superclass parameter. As a trace of the order, the superclass's first view parameter gets
   * bindings[1], the app bar, then bindings[5], 6, 7 and 8 follow.
   */
  private TicketTechnicianViewDetailsBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow CollapsingDetailBinding's parameter order, not slot order.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ButtonFont) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7], (ButtonFont) bindings[8],
        (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[16],
        (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[21],
        (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[23],
        (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[25],
        (CollapsingToolbarLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[10],
        (AppCompatImageView) bindings[11], (ImageView) bindings[17], (ImageView) bindings[18],
        (RecyclerView) bindings[26], (TextViewFont) bindings[19], (ConstraintLayout) bindings[28],
        (ConstraintLayout) bindings[29], (View) bindings[30], (Toolbar) bindings[4],
        (TextViewFont) bindings[31], (TextViewFont) bindings[32], (TextViewFont) bindings[33],
        (TextViewFont) bindings[34], (TextViewFont) bindings[35], (ButtonFont) bindings[36],
        (TextViewFont) bindings[37], (TextViewFont) bindings[38], (TextViewFont) bindings[39],
        (TextViewFont) bindings[40], (TextViewFont) bindings[41], (FrameLayout) bindings[42],
        (View) bindings[43], (View) bindings[44], (ButtonFont) bindings[51],
        (TextViewFont) bindings[54], (TextViewFont) bindings[55], (ButtonFont) bindings[52],
        (ConstraintLayout) bindings[50], (ConstraintLayout) bindings[53],
        (ConstraintLayout) bindings[57], (ConstraintLayout) bindings[64],
        (ConstraintLayout) bindings[62], (ConstraintLayout) bindings[60],
        (ConstraintLayout) bindings[58], (ImageView) bindings[14], (RecyclerView) bindings[27],
        (TextViewFont) bindings[12], (LinearLayout) bindings[49], (LinearLayout) bindings[66],
        (TextViewFont) bindings[56], (TextViewFont) bindings[45], (TextViewFont) bindings[15],
        (TextViewFont) bindings[65], (TextViewFont) bindings[63], (TextViewFont) bindings[48],
        (TextViewFont) bindings[47], (TextViewFont) bindings[61], (TextViewFont) bindings[59],
        (TextViewFont) bindings[46], (TextViewFont) bindings[13]);
    // The root in slot 0 is a CoordinatorLayout, kept in a private field of its own.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Clears the tag the root carried while mapping ran.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view, so looking up the binding from that view returns
    // this instance.
    setRootTag(root);
    // Sets the flag to 1 and schedules a pass, which only clears it again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings use to write it,
    // so a check sees the latest write from another thread.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag to 0 is the whole pass; the views keep whatever values code set on them
    // directly.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
