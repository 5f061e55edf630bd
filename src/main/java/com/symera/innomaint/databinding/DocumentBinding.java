/*
 * Holds the list, empty-result text and save text views of a page layout for a concrete subclass
 * to supply. It only stores the three views and passes the rest to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * The contract documents page: the document list, its empty text and the save action.
 */
public abstract class DocumentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont txtNoResult;

  @NonNull
  public final TextViewFont txtSave;

  /**
   * Subclasses pass views they have already found in the inflated layout, and none of them is
   * checked for null here.
   */
  protected DocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextViewFont txtNoResult, TextViewFont txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.txtNoResult = txtNoResult;
    this.txtSave = txtSave;
  }
}
