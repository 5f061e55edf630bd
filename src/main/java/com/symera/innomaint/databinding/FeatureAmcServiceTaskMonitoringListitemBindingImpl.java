/*
 * Binds the monitoring list item: mapBindings fills six slots from the LinearLayout root, and five
 * input views go to the base class in its parameter order. One dirty bit tracks whether a binding
 * pass is pending. With no variables or observed fields, executeBindings only clears that bit.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding for feature_amc_service_task_monitoring_listitem. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class FeatureAmcServiceTaskMonitoringListitemBindingImpl extends FeatureAmcServiceTaskMonitoringListitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold the inputs; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_task_description, 1);
        sViewsWithIds.put(R.id.edt_uom, 2);
        sViewsWithIds.put(R.id.edt_condition, 3);
        sViewsWithIds.put(R.id.edt_value, 4);
        sViewsWithIds.put(R.id.edt_value2, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FeatureAmcServiceTaskMonitoringListitemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 5 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeatureAmcServiceTaskMonitoringListitemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 3 (edt_condition) goes first and slots 1, 2, 4 and 5 follow, matching the base
        // order of condition, task description, uom, value, value2.
        super(bindingComponent, root, 0
                , (EditTextFont) bindings[3]
                , (EditTextFont) bindings[1]
                , (EditTextFont) bindings[2]
                , (EditTextFont) bindings[4]
                , (EditTextFont) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the bit under the same lock that invalidateAll and executeBindings use, so a value
     * written by either of them on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
