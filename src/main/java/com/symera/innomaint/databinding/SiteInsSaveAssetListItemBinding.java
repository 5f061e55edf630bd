/*
 * Holds an asset row's id label, id input, and scan and delete image views as final public fields.
 * The constructor forwards the component, root and field count to ViewDataBinding, then stores the
 * views; SiteinsSaveAssetListItemBinding passes them from mapped slots 1 to 4 in parameter order.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a site inspection asset row: the asset id label and input, scan and delete.
 */
public abstract class SiteInsSaveAssetListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvAssetId;

  @NonNull
  public final EditTextFont edtAssetId;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ImageView btnDelete;

  protected SiteInsSaveAssetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvAssetId,
      EditTextFont edtAssetId,
      ImageView btnScan,
      ImageView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAssetId = tvAssetId;
    this.edtAssetId = edtAssetId;
    this.btnScan = btnScan;
    this.btnDelete = btnDelete;
  }
}
