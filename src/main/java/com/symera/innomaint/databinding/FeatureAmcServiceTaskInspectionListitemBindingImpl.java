/*
 * Binds the inspection list item: mapBindings fills three slots from the LinearLayout root, and
 * the two input views go to the base class. A single dirty bit tracks whether a binding pass is
 * pending, and with nothing to bind a pass just clears that bit.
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
 * Binding for feature_amc_service_task_inspection_listitem. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class FeatureAmcServiceTaskInspectionListitemBindingImpl extends FeatureAmcServiceTaskInspectionListitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // edt_task_description takes slot 1 and edt_answer_type takes slot 2; slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_task_description, 1);
        sViewsWithIds.put(R.id.edt_answer_type, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set at construction, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FeatureAmcServiceTaskInspectionListitemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 2 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeatureAmcServiceTaskInspectionListitemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 is passed before slot 1 because the base constructor takes the answer type first.
        super(bindingComponent, root, 0
                , (EditTextFont) bindings[2]
                , (EditTextFont) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. After that, only another invalidateAll sets the bit
        // again, since setVariable and onFieldChange never touch it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so no variable is ever accepted.
     */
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
