/*
 * Gives typed access to the seven views of the scan details layout. The id table assigns slots 1
 * to 7, mapBindings collects the views from the inflated root into an array of eight, and the
 * private constructor copies each slot into a public field. The binding has no variables, so its
 * one piece of state is dirtyFlags, which invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The details of a scanned visitor pass: photo, name, id, whom to meet, purpose, date and time.
 */
public class VmScanDetailsLayoutBinding extends ViewDataBinding {

  /**
   * Null since the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The field assignments in the constructor read these same slot numbers, so a change here must
    // be matched there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_visitor, 1);
    sViewsWithIds.put(R.id.txt_visitor_name, 2);
    sViewsWithIds.put(R.id.txt_visitor_id, 3);
    sViewsWithIds.put(R.id.txt_to_meet, 4);
    sViewsWithIds.put(R.id.txt_purpose_of_visit, 5);
    sViewsWithIds.put(R.id.txt_date, 6);
    sViewsWithIds.put(R.id.txt_time, 7);
  }

  @NonNull
  public final CircleImageView imgVisitor;

  @NonNull
  public final TextViewFont txtVisitorName;

  @NonNull
  public final TextViewFont txtVisitorId;

  @NonNull
  public final TextViewFont txtToMeet;

  @NonNull
  public final TextViewFont txtPurposeOfVisit;

  @NonNull
  public final TextViewFont txtDate;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero from the start: invalidateAll in the constructor sets it to 1, and a binding pass sets
   * it to 0.
   */
  private long dirtyFlags = -1;

  public VmScanDetailsLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root in slot 0, 7 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VmScanDetailsLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgVisitor = (CircleImageView) bindings[1];
    this.txtVisitorName = (TextViewFont) bindings[2];
    this.txtVisitorId = (TextViewFont) bindings[3];
    this.txtToMeet = (TextViewFont) bindings[4];
    this.txtPurposeOfVisit = (TextViewFont) bindings[5];
    this.txtDate = (TextViewFont) bindings[6];
    this.txtTime = (TextViewFont) bindings[7];
    // Slot 0 holds the root layout. Its tag is cleared, and setRootTag then records this binding
    // on the root view.
    this.rootLayout = (LinearLayout) bindings[0];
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

  // this layout declares no variables
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // this layout observes no local fields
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
