/*
 * Declares the abstract data-binding base for a card holding a list. It keeps only cardView as a
 * field, while the container, RecyclerView and empty-state text arguments are not stored.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class CardListBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CardView cardView, RecyclerView recyclerView,
      TextViewFont emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
