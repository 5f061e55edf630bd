/*
 * Gives subclasses one place to store three views: the select-all box, the nested binding of the
 * included list and the approve button. All three are final and set once in the protected
 * constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Abstract base for the spare parts request list: select-all, the included list and the approve
 * button.
 */
public abstract class SparePartsRequestBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FragmentRecyclerviewBinding recyclerView;

  @NonNull
  public final ButtonFont btApprove;

  protected SparePartsRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelectAll,
      FragmentRecyclerviewBinding recyclerView,
      ButtonFont btApprove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.recyclerView = recyclerView;
    this.btApprove = btApprove;
  }
}
