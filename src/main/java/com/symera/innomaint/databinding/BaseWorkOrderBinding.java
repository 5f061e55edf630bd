package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a work order pick in a bottom sheet: the included section header, then the work
 * order and its spare parts under a divider.
 */
public abstract class BaseWorkOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final DetailsHeaderItemBinding detailsHeaderItem;

  @NonNull
  public final TextViewFont tvSpareParts;

  @NonNull
  public final TextViewFont tvWorkOrder;

  @NonNull
  public final View viewLine;

  protected BaseWorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClose, DetailsHeaderItemBinding detailsHeaderItem,
      TextViewFont tvSpareParts, TextViewFont tvWorkOrder, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClose = clClose;
    this.detailsHeaderItem = detailsHeaderItem;
    this.tvSpareParts = tvSpareParts;
    this.tvWorkOrder = tvWorkOrder;
    this.viewLine = viewLine;
  }
}
