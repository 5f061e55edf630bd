/*
 * Holds typed references to the views of a rating list item: a question text and five rating
 * choices, each a LinearLayout with an ImageView inside. The public constructor asks mapBindings
 * to walk the inflated tree and fill a 12-slot array, using sViewsWithIds to put each view with a
 * known id into its slot. The private constructor then copies those slots into the final fields.
 * No variables or observed fields exist, so the only binding state is dirtyFlags: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of rating_bar_list_item: a question and five rating choices, each an icon in a
 * clickable layout.
 */
public class RatingBarListItemBinding extends ViewDataBinding {

  /**
   * No included layouts, so mapBindings creates no child bindings for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example R.id.iv_good goes to slot 7,
   * which the constructor casts to ImageView as ivGood. Slot 0 is the root and is not listed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_question, 1);
    sViewsWithIds.put(R.id.layout_poor, 2);
    sViewsWithIds.put(R.id.iv_poor, 3);
    sViewsWithIds.put(R.id.layout_average, 4);
    sViewsWithIds.put(R.id.iv_average, 5);
    sViewsWithIds.put(R.id.layout_good, 6);
    sViewsWithIds.put(R.id.iv_good, 7);
    sViewsWithIds.put(R.id.layout_very_good, 8);
    sViewsWithIds.put(R.id.iv_very_good, 9);
    sViewsWithIds.put(R.id.layout_excellent, 10);
    sViewsWithIds.put(R.id.iv_excellent, 11);
  }

  @NonNull
  public final TextViewFont tvQuestion;

  @NonNull
  public final LinearLayout layoutPoor;

  @NonNull
  public final ImageView ivPoor;

  @NonNull
  public final LinearLayout layoutAverage;

  @NonNull
  public final ImageView ivAverage;

  @NonNull
  public final LinearLayout layoutGood;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout layoutVeryGood;

  @NonNull
  public final ImageView ivVeryGood;

  @NonNull
  public final LinearLayout layoutExcellent;

  @NonNull
  public final ImageView ivExcellent;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, which is nonzero, so a new binding reports pending work even before
   * invalidateAll runs.
   */
  private long dirtyFlags = -1;

  public RatingBarListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root and 11 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * The casts rely on the slot numbers in sViewsWithIds; a view of another type at one of those
   * ids would fail here with ClassCastException.
   */
  private RatingBarListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvQuestion = (TextViewFont) bindings[1];
    this.layoutPoor = (LinearLayout) bindings[2];
    this.ivPoor = (ImageView) bindings[3];
    this.layoutAverage = (LinearLayout) bindings[4];
    this.ivAverage = (ImageView) bindings[5];
    this.layoutGood = (LinearLayout) bindings[6];
    this.ivGood = (ImageView) bindings[7];
    this.layoutVeryGood = (LinearLayout) bindings[8];
    this.ivVeryGood = (ImageView) bindings[9];
    this.layoutExcellent = (LinearLayout) bindings[10];
    this.ivExcellent = (ImageView) bindings[11];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapping; setRootTag next attaches this binding to the root
    // so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the binding's lock, the same lock hasPendingBindings and executeBindings use,
    // so the flag is set, read and cleared consistently.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts no variable ids, so every call returns false and nothing is stored.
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
