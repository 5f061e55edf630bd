/*
 * Holds the five text views of the ticket header, found by id when the binding is built, and
 * exposes them as final fields for callers to fill. The public constructor maps the view tree into
 * a six-slot array and the private one unpacks it by slot number. After that the only state is a
 * dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for header_tickets_view. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class HeaderTicketsViewBinding extends ViewDataBinding {

    /**
     * Null because this layout has no include tags, so mapBindings fills slots only from the root
     * and the id map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 go to views by id; slot 0 is kept for the root LinearLayout, which is why
        // the array has 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.label_ticket_id, 2);
        sViewsWithIds.put(R.id.txt_id, 3);
        sViewsWithIds.put(R.id.label_raised_date, 4);
        sViewsWithIds.put(R.id.txt_date, 5);
    }

    @NonNull
    public final TextViewFont txtName;

    @NonNull
    public final TextViewFont labelTicketId;

    @NonNull
    public final TextViewFont txtId;

    @NonNull
    public final TextViewFont labelRaisedDate;

    @NonNull
    public final TextViewFont txtDate;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1 with every bit set; the constructor's invalidateAll narrows it to 1, and any
     * nonzero value counts as a pending pass.
     */
    private long mDirtyFlags = -1L;

    public HeaderTicketsViewBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 5 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast index must match a put in the static block; moving an id to another slot without
     * changing the cast here stores the wrong view or throws ClassCastException.
     */
    private HeaderTicketsViewBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtName = (TextViewFont) bindings[1];
        this.labelTicketId = (TextViewFont) bindings[2];
        this.txtId = (TextViewFont) bindings[3];
        this.labelRaisedDate = (TextViewFont) bindings[4];
        this.txtDate = (TextViewFont) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root held once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is under the lock; requestRebind is called after it is released.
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

    /**
     * Only resets the flag to 0; no view is written, so callers set the text fields themselves.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
