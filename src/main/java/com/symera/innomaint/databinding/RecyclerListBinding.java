/*
 * Abstract holder for a list layout: a RecyclerView, a text label and a container that may be
 * absent.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class RecyclerListBinding extends ViewDataBinding {
  /**
   * Can be null, so code that touches the container must check it first.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont emptyText;

  /**
   * Only the recycler view and the label are non-null; the constructor stores the three views
   * exactly as given.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @Nullable ConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextViewFont emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
