/*
 * Holds final references to an asset history row's views: a LinearLayout container and the name,
 * id and status texts. The concrete subclass fills them once. The container is a view of its own,
 * separate from the row's root card.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for an asset history row: the clickable container and its name, id and
 * status texts.
 */
public abstract class AssetHistoryListItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextViewFont txtName;

  @NonNull
  public final TextViewFont txtId;

  @NonNull
  public final TextViewFont txtStatus;

  /**
   * The subclass passes slots 1 to 4 in this parameter order; the three same-typed texts would
   * swap silently if the order changed.
   */
  protected AssetHistoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemContainer, TextViewFont txtName, TextViewFont txtId,
      TextViewFont txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.txtName = txtName;
    this.txtId = txtId;
    this.txtStatus = txtStatus;
  }
}
