/*
 * Exposes the views of a simple app bar: the AppBarLayout, a nested ContentBinding for the toolbar
 * part and one plain View. A subclass supplies each view through the protected constructor, which
 * stores it unchanged in a public final field.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.symera.innomaint.utils.views.ButtonFont;

public abstract class AppBarSimpleBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ContentBinding toolbarBinding;

  public final View view19;

  protected AppBarSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clParent, ButtonFont frameLayout,
      ButtonFont frameUpload, ContentBinding toolbarBinding, View view19) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.view19 = view19;
  }
}
