/*
 * Declares the typed view fields of a filter row binding. A subclass finds the views and passes
 * them to the protected constructor, which stores them once so callers can read them without
 * lookups.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of filter_list_item: the row, its clickable container, the filter title and
 * the selected count.
 */
public abstract class FilterItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextViewFont title;

  @NonNull
  public final TextViewFont tvSelectedCount;

  /**
   * Each view argument is stored as given; the row subclass supplies its root as itemLayout.
   */
  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, ConstraintLayout itemContainer, TextViewFont title,
      TextViewFont tvSelectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.itemContainer = itemContainer;
    this.title = title;
    this.tvSelectedCount = tvSelectedCount;
  }
}
