package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the groups_tabs binding,
 * with the views typed as the code reads them.
 */
public abstract class GroupsTabsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvGroups;

    @NonNull
    public final View toolBar;

    protected GroupsTabsBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            RecyclerView rvGroups,
            View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGroups = rvGroups;
        this.toolBar = toolBar;
    }
}
