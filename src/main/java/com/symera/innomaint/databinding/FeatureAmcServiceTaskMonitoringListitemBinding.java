/*
 * Holds the condition, task description, uom, value and value2 inputs of the monitoring list item
 * for a concrete subclass to supply. It only stores them and passes the rest to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Abstract base for the feature_amc_service_task_monitoring_listitem binding,
 * with the views typed as the code reads them.
 */
public abstract class FeatureAmcServiceTaskMonitoringListitemBinding extends ViewDataBinding {

    @NonNull
    public final EditTextFont edtCondition;

    @NonNull
    public final EditTextFont edtTaskDescription;

    @NonNull
    public final EditTextFont edtUom;

    @NonNull
    public final EditTextFont edtValue;

    @NonNull
    public final EditTextFont edtValue2;

    /**
     * The five views are taken in the order condition, task description, uom, value, value2, and
     * the subclass must pass its slots in that order.
     */
    protected FeatureAmcServiceTaskMonitoringListitemBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            EditTextFont edtCondition,
            EditTextFont edtTaskDescription,
            EditTextFont edtUom,
            EditTextFont edtValue,
            EditTextFont edtValue2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtCondition = edtCondition;
        this.edtTaskDescription = edtTaskDescription;
        this.edtUom = edtUom;
        this.edtValue = edtValue;
        this.edtValue2 = edtValue2;
    }
}
