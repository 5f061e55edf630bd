/*
 * Connects the meeting details layout to the MeetDetailIncludeBinding fields. A table maps sixteen
 * view ids to array slots, and the constructor pulls those views out of the mapped array and hands
 * them to the parent. The layout has no variables or observed fields, so invalidateAll marks the
 * binding dirty, requestRebind schedules a pass, and executeBindings only clears the flag.
 * hasPendingBindings reports true from construction until that first pass runs.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the meeting details block. MeetScreenBinding reads its include of this layout as
 * MeetDetailIncludeBinding, which holds the fields.
 */
public class VmMeetDetailLayoutBinding extends MeetDetailIncludeBinding {

  /**
   * Null because this layout includes no other layouts, so mapBindings has no included bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the array mapBindings returns, with slots 1 to 16
    // taken here and slot 0 left for the root. Adding a view needs a new slot here, a larger count
    // in the constructor and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_visitor, 1);
    sViewsWithIds.put(R.id.img_visitor, 2);
    sViewsWithIds.put(R.id.txt_visitor_id, 3);
    sViewsWithIds.put(R.id.txt_visitor_name, 4);
    sViewsWithIds.put(R.id.txt_visitor_contact_no, 5);
    sViewsWithIds.put(R.id.txt_visitor_email, 6);
    sViewsWithIds.put(R.id.txt_visitor_status, 7);
    sViewsWithIds.put(R.id.txt_to_meet, 8);
    sViewsWithIds.put(R.id.txt_contact_person_name, 9);
    sViewsWithIds.put(R.id.txt_contact_person_no, 10);
    sViewsWithIds.put(R.id.txt_contact_email, 11);
    sViewsWithIds.put(R.id.txt_purpose_of_visit, 12);
    sViewsWithIds.put(R.id.txt_label_date, 13);
    sViewsWithIds.put(R.id.txt_date, 14);
    sViewsWithIds.put(R.id.txt_label_time, 15);
    sViewsWithIds.put(R.id.txt_time, 16);
  }

  /**
   * Starts at -1 so it is nonzero, and the constructor then sets it to 1 through invalidateAll.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public VmMeetDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 17 is the root plus the 16 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private VmMeetDetailLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order: the third argument,
    // bindings[11], is txt_contact_email by the table above. Each cast must match the view's type
    // in the layout, or construction fails with ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CircleImageView) bindings[2],
        (TextViewFont) bindings[11], (TextViewFont) bindings[9], (TextViewFont) bindings[10],
        (TextViewFont) bindings[14], (TextViewFont) bindings[13], (TextViewFont) bindings[15],
        (TextViewFont) bindings[12], (TextViewFont) bindings[16], (TextViewFont) bindings[8],
        (TextViewFont) bindings[5], (TextViewFont) bindings[6], (TextViewFont) bindings[3],
        (TextViewFont) bindings[4], (TextViewFont) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root view's tag, and setRootTag then records this binding on the root so it can
    // be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  /**
   * Nothing is written to the views, so a pass only resets the flag that invalidateAll set.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
