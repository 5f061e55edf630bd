package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Base type for the select bottom sheet: a search field, a close icon and the included list.
 */
public abstract class SelectBottomSheetLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditTextFont edtSearch;

  @NonNull
  public final FragmentRecyclerviewBinding inLayout;

  protected SelectBottomSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, EditTextFont edtSearch,
      FragmentRecyclerviewBinding inLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.inLayout = inLayout;
  }
}
