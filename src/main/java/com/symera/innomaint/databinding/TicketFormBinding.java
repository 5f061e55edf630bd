/*
 * Declares the typed views of a ticket-raising form: cancel and submit buttons, an assign-to-me
 * check box, comment and other-text inputs, two lists for content and attachments, and the layouts
 * around them. The protected constructor copies each argument into the field of the same name, in
 * declaration order, without checks.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the ticket form of activity_raise_tickets. headingLayout is the included
 * asset_heading_layout; toolBar is only a View, so callers look the Toolbar up through it.
 */
public abstract class TicketFormBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnCancel;

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final CheckBox cbAssignToMe;

    @NonNull
    public final ConstraintLayout clAttachments;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * A NestedScrollView, though the cl prefix marks a ConstraintLayout on the other fields.
     */
    @NonNull
    public final NestedScrollView clDetails;

    @NonNull
    public final EditTextFont edtComments;

    @NonNull
    public final EditTextFont edtOthers;

    /**
     * A nested binding; its views are reached through its own fields and its root through
     * getRoot().
     */
    @NonNull
    public final AssetHeadingLayoutBinding headingLayout;

    /**
     * rvAttachments and rvContent are both RecyclerViews, so swapping their constructor positions
     * still compiles but puts each list in the other's place.
     */
    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final View toolBar;

    @NonNull
    public final TextViewFont tvAttachment;

    /**
     * Positional, like the fields. Both EditTextFont inputs share a type, so edtComments must
     * precede edtOthers.
     */
    protected TicketFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonFont btnCancel, ButtonFont btnSubmit, CheckBox cbAssignToMe,
            ConstraintLayout clAttachments, ConstraintLayout clBottom, NestedScrollView clDetails,
            EditTextFont edtComments, EditTextFont edtOthers, AssetHeadingLayoutBinding headingLayout,
            RecyclerView rvAttachments, RecyclerView rvContent, View toolBar,
            TextViewFont tvAttachment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.cbAssignToMe = cbAssignToMe;
        this.clAttachments = clAttachments;
        this.clBottom = clBottom;
        this.clDetails = clDetails;
        this.edtComments = edtComments;
        this.edtOthers = edtOthers;
        this.headingLayout = headingLayout;
        this.rvAttachments = rvAttachments;
        this.rvContent = rvContent;
        this.toolBar = toolBar;
        this.tvAttachment = tvAttachment;
    }
}
