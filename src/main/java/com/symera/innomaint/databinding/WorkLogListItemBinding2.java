/*
 * Holds the four views of a work log row as final fields, filled once through the constructor by a
 * subclass that maps them from the inflated layout, such as WorklogListItemBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the worklog_list_item binding,
 * with the views typed as the code reads them.
 */
public abstract class WorkLogListItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView ivStatusIcon;

    @NonNull
    public final TextViewFont txtDate;

    @NonNull
    public final TextViewFont txtStatus;

    @NonNull
    public final TextViewFont txtTime;

    /**
     * Stores the views exactly as passed, so the subclass decides which mapped slot goes to which
     * parameter.
     */
    protected WorkLogListItemBinding2(Object _bindingComponent, View _root,
            int _localFieldCount,
            ImageView ivStatusIcon,
            TextViewFont txtDate,
            TextViewFont txtStatus,
            TextViewFont txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatusIcon = ivStatusIcon;
        this.txtDate = txtDate;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
    }
}
