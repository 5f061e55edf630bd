/*
 * Binds the new ticket form, whose root LinearLayout holds a content list, fields for others,
 * title and comments, an attachments area with a label and a list, an assign-to-me check box and a
 * submit button. The nine views are found by id into slots 1 to 9. The constructor hands them to
 * the parent binding, which holds them as fields, and keeps only the root itself. With no
 * includes, the dirty flag is the only pending state.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for new_create_ticket_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class NewCreateTicketLayoutBinding extends CreateTicketLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow these puts, and the constructor relies on each index when it casts.
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.edt_others, 2);
        sViewsWithIds.put(R.id.edt_task_title, 3);
        sViewsWithIds.put(R.id.edt_comments, 4);
        sViewsWithIds.put(R.id.cl_attachments, 5);
        sViewsWithIds.put(R.id.tv_attachment, 6);
        sViewsWithIds.put(R.id.rv_attachments, 7);
        sViewsWithIds.put(R.id.cb_assign_to_me, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public NewCreateTicketLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 9 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewCreateTicketLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The views go in the parent constructor's parameter order, not slot order: the submit
        // button from slot 9, the check box from 8, the attachments container from 5, then
        // comments 4, others 2, title 3, the attachment list 7, the content list 1 and the label
        // 6.
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[9]
                , (CheckBox) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (EditTextFont) bindings[4]
                , (EditTextFont) bindings[2]
                , (EditTextFont) bindings[3]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[1]
                , (TextViewFont) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the mapper used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the form reports pending work right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit; any nonzero value makes hasPendingBindings true.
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
        // Clearing the flag is the entire pass; no view is written here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
