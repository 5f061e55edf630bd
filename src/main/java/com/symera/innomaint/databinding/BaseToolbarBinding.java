/*
 * Declares one toolbar field that the subclass constructor supplies; beyond that view, the class
 * adds nothing to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for an app bar that holds one toolbar.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
