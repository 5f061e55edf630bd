/*
 * Builds the schedule completion screen's binding on top of ProfileBinding by mapping a 23-slot
 * array and passing the cast views and three included-layout bindings to the base constructor.
 * State is split: this class owns its dirty flag, while the three included bindings held by the
 * base class keep their own. For that reason invalidateAll, hasPendingBindings and executeBindings
 * each handle the own flag first and then pass the call on to all three includes.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for schedule_complete_layout.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag and runs the included bindings.
 */
public class ScheduleCompleteLayoutBinding extends ProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 2, 3, 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // Each include gets a layout name, a slot and a layout resource at the same position of the
    // three arrays, so header_details_view goes to slot 2 and signature_pad_view to slot 4. The
    // arrays must stay the same length and order.
    sIncludes.setIncludes(0,
        new String[] {"header_details_view", "loaner_list_item", "signature_pad_view"},
        new int[] {2, 3, 4},
        new int[] {R.layout.header_details_view, R.layout.loaner_list_item, R.layout.signature_pad_view});
    // Slots 1 and 5 to 22 are plain views found by id; with the root and the three includes they
    // fill all 23 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.top_container, 5);
    sViewsWithIds.put(R.id.remember_check_box, 6);
    sViewsWithIds.put(R.id.hint_text, 7);
    sViewsWithIds.put(R.id.title_text, 8);
    sViewsWithIds.put(R.id.subtitle_text, 9);
    sViewsWithIds.put(R.id.search_input, 10);
    sViewsWithIds.put(R.id.note_text, 11);
    sViewsWithIds.put(R.id.value_text, 12);
    sViewsWithIds.put(R.id.list_view, 13);
    sViewsWithIds.put(R.id.divider, 14);
    sViewsWithIds.put(R.id.bottom_container, 15);
    sViewsWithIds.put(R.id.tv_workorder_heading, 16);
    sViewsWithIds.put(R.id.rv_work_view, 17);
    sViewsWithIds.put(R.id.tv_total_amount, 18);
    sViewsWithIds.put(R.id.second_list_view, 19);
    sViewsWithIds.put(R.id.caption_text, 20);
    sViewsWithIds.put(R.id.footer_text, 21);
    sViewsWithIds.put(R.id.save_button, 22);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final View toolBar;

  private long mDirtyFlags = -1L;

  public ScheduleCompleteLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size matches the count given to IncludedLayouts, 23, so every slot from 0 to 22
    // can be addressed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ScheduleCompleteLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 3 as the local field count, and passes the views in the base constructor's parameter
    // order, which differs from slot order: the save button in slot 22 comes second and the
    // checkbox in slot 6 third.
    super(bindingComponent, root, 3,
        (ConstraintLayout) bindings[0],
        (ButtonFont) bindings[22],
        (CheckBox) bindings[6],
        (ConstraintLayout) bindings[5],
        (ConstraintLayout) bindings[15],
        (EditTextFont) bindings[10],
        (HeaderDetailsViewBinding) bindings[2],
        (ItemBarBinding) bindings[3],
        (SignaturePadViewBinding) bindings[4],
        (RecyclerView) bindings[13],
        (RecyclerView) bindings[19],
        (View) bindings[14],
        (TextViewFont) bindings[8],
        (TextViewFont) bindings[9],
        (TextViewFont) bindings[7],
        (TextViewFont) bindings[12],
        (TextViewFont) bindings[20],
        (TextViewFont) bindings[21],
        (TextViewFont) bindings[11],
        (TextViewFont) bindings[16],
        (RecyclerView) bindings[17],
        (TextViewFont) bindings[18]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 is kept here only as a View; it is not handed to the base class.
    this.toolBar = (View) bindings[1];
    // Registers each included binding as contained by this one, so a rebind that an include
    // requests is routed through this parent binding.
    setContainedBinding(this.toolbarInclude);
    setContainedBinding(this.barInclude);
    setContainedBinding(this.headerInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the includes too, because each keeps its own dirty state that this flag does not
    // cover.
    toolbarInclude.invalidateAll();
    barInclude.invalidateAll();
    headerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the includes one by one after the own flag; the first one with pending work makes the
    // result true.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    if (barInclude.hasPendingBindings()) {
      return true;
    }
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs each included binding's pending pass after clearing the own flag, in the same order as
    // invalidateAll.
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(barInclude);
    executeBindingsOn(headerInclude);
  }
}
