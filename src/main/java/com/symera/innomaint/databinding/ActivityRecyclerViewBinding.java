/*
 * Declares the public typed view fields that screen code reads. A concrete subclass maps the
 * layout and passes in the tool bar and the included list's own binding through the protected
 * constructor, which only stores them.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding type of activity_recycler_view: a tool bar over an included swipe-refresh list
 * (fragment_recyclerview).
 */
public abstract class ActivityRecyclerViewBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  @NonNull
  public final FragmentRecyclerviewBinding recyclerView;

  protected ActivityRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, FragmentRecyclerviewBinding recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
  }
}
