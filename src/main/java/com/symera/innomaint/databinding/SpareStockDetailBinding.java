/*
 * Holds the toolbar, the spare image and the stock list as final public fields that a subclass
 * passes in once. The toolbar is kept as a plain View, so callers must cast it if they need a
 * specific type.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding type of spare_stock_detail_activity: the spare part image over its stock list.
 */
public abstract class SpareStockDetailBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  @NonNull
  public final ImageView spareImage;

  @NonNull
  public final RecyclerView rvSparePartsStock;

  protected SpareStockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, ImageView spareImage, RecyclerView rvSparePartsStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.spareImage = spareImage;
    this.rvSparePartsStock = rvSparePartsStock;
  }
}
