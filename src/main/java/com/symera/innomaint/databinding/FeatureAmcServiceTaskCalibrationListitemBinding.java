/*
 * Binds the calibration list item layout: it finds ten views by id under a LinearLayout root and
 * hands them to the EditFormBinding base in the order that constructor takes, keeping one dirty
 * bit. Because no variables are declared and no fields are observed, invalidateAll only sets the
 * bit and requests a rebind. executeBindings only clears the bit, and hasPendingBindings reports
 * whether it is still set.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for feature_amc_service_task_calibration_listitem. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class FeatureAmcServiceTaskCalibrationListitemBinding extends EditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for
        // the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item, 1);
        sViewsWithIds.put(R.id.cl_task_description, 2);
        sViewsWithIds.put(R.id.txt_label_task_description, 3);
        sViewsWithIds.put(R.id.edt_task_description, 4);
        sViewsWithIds.put(R.id.cl_uom, 5);
        sViewsWithIds.put(R.id.txt_label_uom, 6);
        sViewsWithIds.put(R.id.edt_uom, 7);
        sViewsWithIds.put(R.id.cl_value, 8);
        sViewsWithIds.put(R.id.txt_label_value, 9);
        sViewsWithIds.put(R.id.edt_value, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FeatureAmcServiceTaskCalibrationListitemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 10 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FeatureAmcServiceTaskCalibrationListitemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed grouped by view type rather than in slot order; for example
        // cl_task_description from slot 2 comes before cl_item from slot 1. The order must match
        // the base constructor's parameters.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (EditTextFont) bindings[4]
                , (EditTextFont) bindings[7]
                , (EditTextFont) bindings[10]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root view so the root can be
        // mapped back to this binding.
        this.rootLayout.setTag(null);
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
