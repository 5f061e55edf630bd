package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the asset spare bottom sheet: an included details header, a close button, the
 * spare image and its details list.
 */
public abstract class BottomSheetAssetSpareItemBinding extends ViewDataBinding {

  @NonNull
  public final DetailsHeaderItemBinding spareDetails;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView spareImage;

  @NonNull
  public final RecyclerView rvSpareDetails;

  protected BottomSheetAssetSpareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailsHeaderItemBinding spareDetails,
      ImageView btnClose,
      ImageView spareImage,
      RecyclerView rvSpareDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spareDetails = spareDetails;
    this.btnClose = btnClose;
    this.spareImage = spareImage;
    this.rvSpareDetails = rvSpareDetails;
  }
}
