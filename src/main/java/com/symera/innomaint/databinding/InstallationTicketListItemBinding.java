/*
 * Holds final references to three views of an installation document row. A concrete subclass looks
 * the views up and passes them to the constructor once, and callers then reach them through the
 * public fields instead of searching the view tree.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for an installation document row: the document name, its video icon and its
 * attachment list.
 */
public abstract class InstallationTicketListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvDocName;

  @NonNull
  public final ImageView icVidio;

  @NonNull
  public final RecyclerView rvDoc;

  /**
   * Arguments are stored in the same order as the fields; the superclass receives the count of
   * local fields that the subclass observes.
   */
  protected InstallationTicketListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvDocName,
      ImageView icVidio,
      RecyclerView rvDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDocName = tvDocName;
    this.icVidio = icVidio;
    this.rvDoc = rvDoc;
  }
}
