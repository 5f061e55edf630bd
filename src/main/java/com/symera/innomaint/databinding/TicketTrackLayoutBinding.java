/*
 * Holds the toolbar and the two included layout bindings as final public fields, each set once by
 * the protected constructor, so a subclass that maps the layout's views passes them up and
 * ViewDataBinding supplies the binding lifecycle.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The ticket tracking screen: toolbar, the ticket header and the included tracking list.
 */
public abstract class TicketTrackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final HeaderDetailsViewBinding header;

  @NonNull
  public final FragmentRecyclerviewBinding inTicketTrack;

  protected TicketTrackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar, HeaderDetailsViewBinding header,
      FragmentRecyclerviewBinding inTicketTrack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.header = header;
    this.inTicketTrack = inTicketTrack;
  }
}
