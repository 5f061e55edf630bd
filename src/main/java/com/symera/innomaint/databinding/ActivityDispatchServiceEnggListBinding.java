/*
 * Holds public, final references to the dispatch screen's views, filled once by a subclass
 * constructor after it has located them in the inflated layout. Callers read these fields to reach
 * the radio choice, the comment box and the dispatch button. The engineer list is reached through
 * a nested FragmentRecyclerviewBinding rather than a view, so its own views sit one level further
 * down.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;

/**
 * Base type for the dispatch screen: the toolbar, the engineer/courier choice, the
 * included engineer list and the bottom bar with comments and the dispatch button.
 */
public abstract class ActivityDispatchServiceEnggListBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButtonFont rdoEngineer;

  @NonNull
  public final RadioButtonFont rdoCourier;

  /**
   * This is a binding, not a view; the subclass registers it as contained, so rebinds the child
   * requests run through this binding.
   */
  @NonNull
  public final FragmentRecyclerviewBinding recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnDispatched;

  protected ActivityDispatchServiceEnggListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolBar, RadioGroup radioGroup, RadioButtonFont rdoEngineer,
      RadioButtonFont rdoCourier, FragmentRecyclerviewBinding recyclerView,
      LinearLayout bottomLayout, EditTextFont edtComments, ButtonFont btnDispatched) {
    // Passes the local field count through; the shown subclass supplies 0, so no observable fields
    // are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.radioGroup = radioGroup;
    this.rdoEngineer = rdoEngineer;
    this.rdoCourier = rdoCourier;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.edtComments = edtComments;
    this.btnDispatched = btnDispatched;
  }
}
