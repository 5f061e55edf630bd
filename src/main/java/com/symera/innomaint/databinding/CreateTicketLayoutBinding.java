/*
 * Declares the create ticket form's views as public final fields: the submit button, the
 * assign-to-me box, the attachment area with its list and label, the comments, others and title
 * fields, and the content list. A concrete binding passes them to the protected constructor. That
 * constructor forwards the component, root and local field count to ViewDataBinding and sets each
 * field once.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the new_create_ticket_layout binding,
 * with the views typed as the code reads them.
 */
public abstract class CreateTicketLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnSubmit;

    /**
     * A plain CheckBox, unlike the font-styled views around it.
     */
    @NonNull
    public final CheckBox cbAssignToMe;

    @NonNull
    public final ConstraintLayout clAttachments;

    @NonNull
    public final EditTextFont edtComments;

    @NonNull
    public final EditTextFont edtOthers;

    @NonNull
    public final EditTextFont edtTaskTitle;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextViewFont tvAttachment;

    /**
     * Arguments follow the alphabetical order of the fields, and a subclass must cast its slots in
     * that same order.
     */
    protected CreateTicketLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ButtonFont btnSubmit,
            CheckBox cbAssignToMe,
            ConstraintLayout clAttachments,
            EditTextFont edtComments,
            EditTextFont edtOthers,
            EditTextFont edtTaskTitle,
            RecyclerView rvAttachments,
            RecyclerView rvContent,
            TextViewFont tvAttachment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cbAssignToMe = cbAssignToMe;
        this.clAttachments = clAttachments;
        this.edtComments = edtComments;
        this.edtOthers = edtOthers;
        this.edtTaskTitle = edtTaskTitle;
        this.rvAttachments = rvAttachments;
        this.rvContent = rvContent;
        this.tvAttachment = tvAttachment;
    }
}
