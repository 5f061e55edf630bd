/*
 * Keeps the approver list item's four views in final fields that a subclass fills once: two edit
 * texts, a position text view and a plain View. No binding state lives here.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the schedule_assign_approver_list_item binding,
 * with the views typed as the code reads them.
 */
public abstract class ScheduleAssignApproverListItemBinding extends ViewDataBinding {

    @NonNull
    public final EditTextFont etComments;

    @NonNull
    public final EditTextFont etUserName;

    @NonNull
    public final TextViewFont tvPos;

    @NonNull
    public final View verticalLine;

    /**
     * Parameter order differs from slot order: etComments is first here but comes from slot 4, so
     * a subclass must match parameters by name, not by slot.
     */
    protected ScheduleAssignApproverListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            EditTextFont etComments,
            EditTextFont etUserName,
            TextViewFont tvPos,
            View verticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etComments = etComments;
        this.etUserName = etUserName;
        this.tvPos = tvPos;
        this.verticalLine = verticalLine;
    }
}
