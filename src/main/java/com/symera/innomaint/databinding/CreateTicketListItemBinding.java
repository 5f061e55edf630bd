/*
 * Declares the selection container and its two labels as public final fields. The protected
 * constructor assigns them once, after forwarding the component, root and local field count to
 * ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the create_ticket_list_item binding,
 * with the views typed as the code reads them.
 */
public abstract class CreateTicketListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutSelectType;

    @NonNull
    public final TextViewFont tvSelectType;

    @NonNull
    public final TextViewFont tvType;

    /**
     * The select label comes before the type label here, so a subclass must pass its slots in this
     * order even where the layout numbers them the other way.
     */
    protected CreateTicketListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ConstraintLayout layoutSelectType,
            TextViewFont tvSelectType,
            TextViewFont tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSelectType = layoutSelectType;
        this.tvSelectType = tvSelectType;
        this.tvType = tvType;
    }
}
