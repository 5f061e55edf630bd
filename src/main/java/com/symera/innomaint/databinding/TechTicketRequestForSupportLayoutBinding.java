/*
 * Connects the request-for-support layout's views to the fields declared in
 * TechTicketRequestBinding. The public constructor runs mapBindings over the inflated tree to fill
 * a six-slot array. The private constructor passes slots 1 to 5 to the superclass and keeps slot 0
 * as the root. The header is an included binding, so invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own dirty flag and then pass the call on to the
 * header.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for tech_ticket_request_for_support_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class TechTicketRequestForSupportLayoutBinding extends TechTicketRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Under the root (slot 0) sits one include, header_tickets_view, and its binding goes into
        // array index 1. The name, index and layout arrays must stay the same length.
        sIncludes.setIncludes(0,
                new String[] {"header_tickets_view"},
                new int[] {1},
                new int[] {R.layout.header_tickets_view});
        // Each id gives the array index that the private constructor reads and casts. For example,
        // btn_submit lands at 5 and is cast to ButtonFont, so moving an index here means moving
        // the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_completion_status, 2);
        sViewsWithIds.put(R.id.spinner_req_for_support, 3);
        sViewsWithIds.put(R.id.edt_comments, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TechTicketRequestForSupportLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 5 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TechTicketRequestForSupportLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The local field count is 0, which fits onFieldChange observing nothing. The argument
        // order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[5]
                , (EditTextFont) bindings[4]
                , (HeaderTicketsViewBinding) bindings[1]
                , (MaterialSpinner) bindings[3]
                , (TextViewFont) bindings[2]);
        // Makes the header a child of this binding, so a rebind the header requests is routed
        // through this binding.
        setContainedBinding(this.inHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, which frees the root's view tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the whole layout dirty. The lock keeps this write from interleaving with
            // executeBindings clearing the flag.
            mDirtyFlags = 0x1L;
        }
        inHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header counts as pending here, because executeBindings runs
        // it.
        if (inHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as unknown, since the layout declares no variables.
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
        // The header's pending bindings run only after this binding's flag is cleared.
        executeBindingsOn(inHeader);
    }
}
