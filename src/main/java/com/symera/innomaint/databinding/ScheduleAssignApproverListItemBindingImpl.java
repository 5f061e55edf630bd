/*
 * Builds the approver list item binding: mapBindings fills a 5-slot array from sViewsWithIds, and
 * the private constructor hands slots 4, 3, 1 and 2 to the base in its parameter order. After that
 * it only tracks mDirtyFlags, set by invalidateAll and cleared by executeBindings.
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
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for schedule_assign_approver_list_item. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class ScheduleAssignApproverListItemBindingImpl extends ScheduleAssignApproverListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // For example R.id.et_user_name maps to slot 3, which the constructor passes as
        // etUserName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pos, 1);
        sViewsWithIds.put(R.id.vertical_line, 2);
        sViewsWithIds.put(R.id.et_user_name, 3);
        sViewsWithIds.put(R.id.et_comments, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts nonzero so hasPendingBindings is true before the first bind pass.
     */
    private long mDirtyFlags = -1L;

    public ScheduleAssignApproverListItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 4 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScheduleAssignApproverListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts fail with ClassCastException if the layout holds a different view type at one
        // of these ids.
        super(bindingComponent, root, 0
                , (EditTextFont) bindings[4]
                , (EditTextFont) bindings[3]
                , (TextViewFont) bindings[1]
                , (View) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that hasPendingBindings reads and executeBindings clears.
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
        // Declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
