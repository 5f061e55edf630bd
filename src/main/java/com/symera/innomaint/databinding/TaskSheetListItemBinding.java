/*
 * Wraps one inflated check-sheet row. mapBindings fills a 17-slot array from the root and the id
 * table, and the constructor casts each slot into a public field that list code reads and writes
 * directly. This class extends ViewDataBinding itself and keeps the root in a private field. It
 * declares no variables and observes no fields, so a binding pass only resets the dirty flag,
 * which invalidateAll, hasPendingBindings and executeBindings share under the object's monitor.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of task_sheet_list_item: a check-sheet question with its answer (radio group or
 * value), problem flag and comment, attachments and the raise-ticket check box.
 */
public class TaskSheetListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to the slot the constructor casts from. Changing a number here without changing
    // the matching cast gives a ClassCastException or the wrong view. For example,
    // rb_not_applicable sits in slot 6 and is read back as RadioButtonFont.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_type, 1);
    sViewsWithIds.put(R.id.tv_question, 2);
    sViewsWithIds.put(R.id.radio_group_done, 3);
    sViewsWithIds.put(R.id.rb_done, 4);
    sViewsWithIds.put(R.id.rb_not_done, 5);
    sViewsWithIds.put(R.id.rb_not_applicable, 6);
    sViewsWithIds.put(R.id.ll_measurement, 7);
    sViewsWithIds.put(R.id.edt_value, 8);
    sViewsWithIds.put(R.id.cl_problem_identified, 9);
    sViewsWithIds.put(R.id.cb_problem, 10);
    sViewsWithIds.put(R.id.edt_comments, 11);
    sViewsWithIds.put(R.id.tv_attachment, 12);
    sViewsWithIds.put(R.id.iv_attachment, 13);
    sViewsWithIds.put(R.id.tv_not_applicable, 14);
    sViewsWithIds.put(R.id.check_box, 15);
    sViewsWithIds.put(R.id.tv_raised_ticket, 16);
  }

  @NonNull
  public final TextViewFont tvType;

  @NonNull
  public final TextViewFont tvQuestion;

  @NonNull
  public final RadioGroup radioGroupDone;

  @NonNull
  public final RadioButtonFont rbDone;

  @NonNull
  public final RadioButtonFont rbNotDone;

  @NonNull
  public final RadioButtonFont rbNotApplicable;

  @NonNull
  public final LinearLayout llMeasurement;

  @NonNull
  public final EditTextFont edtValue;

  @NonNull
  public final ConstraintLayout clProblemIdentified;

  @NonNull
  public final CheckBox cbProblem;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final TextViewFont tvAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextViewFont tvNotApplicable;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextViewFont tvRaisedTicket;

  /**
   * The row's root view from slot 0. It is not exposed; this class only clears its tag.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero means a binding pass is pending. The starting -1 is replaced with 1 by the
   * constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  public TaskSheetListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 17 slots: the root and 16 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TaskSheetListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange having nothing to observe.
    super(bindingComponent, root, 0);
    this.tvType = (TextViewFont) bindings[1];
    this.tvQuestion = (TextViewFont) bindings[2];
    this.radioGroupDone = (RadioGroup) bindings[3];
    this.rbDone = (RadioButtonFont) bindings[4];
    this.rbNotDone = (RadioButtonFont) bindings[5];
    this.rbNotApplicable = (RadioButtonFont) bindings[6];
    this.llMeasurement = (LinearLayout) bindings[7];
    this.edtValue = (EditTextFont) bindings[8];
    this.clProblemIdentified = (ConstraintLayout) bindings[9];
    this.cbProblem = (CheckBox) bindings[10];
    this.edtComments = (EditTextFont) bindings[11];
    this.tvAttachment = (TextViewFont) bindings[12];
    this.ivAttachment = (ImageView) bindings[13];
    this.tvNotApplicable = (TextViewFont) bindings[14];
    this.checkBox = (CheckBox) bindings[15];
    this.tvRaisedTicket = (TextViewFont) bindings[16];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag ties this binding to the root view.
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
    // The flag is read under the same lock that invalidateAll and executeBindings use to write it,
    // so a check from another thread sees the latest value.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call returns false and changes nothing.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
