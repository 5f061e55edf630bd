/*
 * Binds the approver reassignment layout by mapping its tree into a four-slot array once and
 * keeping the container, list and assign button as public fields. The root LinearLayout stays
 * private. A single dirty flag, set by invalidateAll and cleared by executeBindings, is all the
 * state the binding keeps after construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding for schedule_reassign_approver_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class ScheduleReassignApproverLayoutBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These are slot indexes for mapBindings, and the private constructor reads the same
        // indexes, so rv_view's slot 2 must keep the RecyclerView cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.rv_view, 2);
        sViewsWithIds.put(R.id.btn_assign, 3);
    }

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final ButtonFont btnAssign;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins at -1 so the binding reads as pending; invalidateAll then sets bit 0 and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ScheduleReassignApproverLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 3 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScheduleReassignApproverLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields, which is why onFieldChange can return false for any id.
        super(bindingComponent, root, 0);
        this.clParent = (ConstraintLayout) bindings[1];
        this.rvView = (RecyclerView) bindings[2];
        this.btnAssign = (ButtonFont) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root layout.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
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
