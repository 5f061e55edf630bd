package com.symera.innomaint.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the header layout that RecyclerSearchBinding includes. It declares no views of its
 * own; a concrete binding of the included layout extends it.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {

  protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
