/*
 * Declares the user list row's typed view fields so callers can use them without the concrete
 * binding; a subclass passes in the views it has already located and cast.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the schedule_assign_user_list_item binding,
 * with the views typed as the code reads them.
 */
public abstract class ScheduleAssignUserListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clUserMerge;

    @NonNull
    public final TextViewFont txtRole;

    @NonNull
    public final TextViewFont txtScheduleCount;

    @NonNull
    public final TextViewFont txtSkillset;

    @NonNull
    public final TextViewFont txtTicketCount;

    @NonNull
    public final TextViewFont txtUsername;

    /**
     * The views after the field count come in alphabetical order of their names, not in the
     * subclass's slot order. Since five share a type, the compiler cannot catch a swap, so a
     * caller must pass each view to the parameter of the same name, e.g. username last.
     */
    protected ScheduleAssignUserListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ConstraintLayout clUserMerge,
            TextViewFont txtRole,
            TextViewFont txtScheduleCount,
            TextViewFont txtSkillset,
            TextViewFont txtTicketCount,
            TextViewFont txtUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUserMerge = clUserMerge;
        this.txtRole = txtRole;
        this.txtScheduleCount = txtScheduleCount;
        this.txtSkillset = txtSkillset;
        this.txtTicketCount = txtTicketCount;
        this.txtUsername = txtUsername;
    }
}
