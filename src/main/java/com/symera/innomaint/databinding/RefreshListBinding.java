/*
 * Declares the abstract data-binding base for a pull-to-refresh list: a RecyclerView, a
 * SwipeRefreshLayout and a no-result text, each stored unchanged as a public final field.
 * DetailFormBinding and IncludedListBinding hold it as listInclude.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class RefreshListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextViewFont txtNoResult;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvView, SwipeRefreshLayout swipeRefresh, TextViewFont txtNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvView = rvView;
    this.swipeRefresh = swipeRefresh;
    this.txtNoResult = txtNoResult;
  }
}
