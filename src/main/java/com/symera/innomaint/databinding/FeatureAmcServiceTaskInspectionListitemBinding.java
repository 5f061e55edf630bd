/*
 * Holds the task description and answer type inputs of the inspection list item for a concrete
 * subclass to fill in. It only stores the two views and passes the rest to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Abstract base for the feature_amc_service_task_inspection_listitem binding,
 * with the views typed as the code reads them.
 */
public abstract class FeatureAmcServiceTaskInspectionListitemBinding extends ViewDataBinding {

    @NonNull
    public final EditTextFont edtAnswerType;

    @NonNull
    public final EditTextFont edtTaskDescription;

    /**
     * Parameters come answer type first, then task description, and the subclass must follow that
     * order.
     */
    protected FeatureAmcServiceTaskInspectionListitemBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            EditTextFont edtAnswerType,
            EditTextFont edtTaskDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtAnswerType = edtAnswerType;
        this.edtTaskDescription = edtTaskDescription;
    }
}
