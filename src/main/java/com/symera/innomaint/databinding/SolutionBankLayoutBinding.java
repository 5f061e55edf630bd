/*
 * Holds the views of the solution bank screen for subclasses to fill in. These are the toolbar
 * view and two nested bindings, one for the included header and one for the included list, each
 * assigned once in the constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding type of ticket_solutionbank_layout: the ticket header (header_tickets_view) over the
 * solution list (fragment_recyclerview).
 */
public abstract class SolutionBankLayoutBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  @NonNull
  public final HeaderTicketsViewBinding inHeader;

  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  protected SolutionBankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, HeaderTicketsViewBinding inHeader, FragmentRecyclerviewBinding inRvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.inHeader = inHeader;
    this.inRvView = inRvView;
  }
}
