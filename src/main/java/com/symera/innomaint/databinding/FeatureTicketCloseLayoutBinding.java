/*
 * Binds the ticket close layout, which nests two included layouts. mapBindings fills seventeen
 * slots from the LinearLayout root, placing the heading include in slot 1, the signature pad
 * include in slot 15 and the other views by id. The constructor hands all of them to
 * TicketCloseLayoutBinding and marks the two included bindings as contained. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's own dirty bit and then forward
 * to inHeader and inSignaturePad.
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
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for feature_ticket_close_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class FeatureTicketCloseLayoutBinding extends TicketCloseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen entries, one per slot; the includes are registered on the view in slot 0, the
        // root.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The three arrays line up by index: workorder_heading_layout goes in slot 1 and
        // signature_pad_view in slot 15.
        sIncludes.setIncludes(0,
                new String[] {"workorder_heading_layout", "signature_pad_view"},
                new int[] {1, 15},
                new int[] {R.layout.workorder_heading_layout, R.layout.signature_pad_view});
        // Ids fill slots 2 to 14 and slot 16; slots 1 and 15 stay free for the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_work_order, 2);
        sViewsWithIds.put(R.id.tv_workorder_heading, 3);
        sViewsWithIds.put(R.id.rv_view, 4);
        sViewsWithIds.put(R.id.tv_total_amount, 5);
        sViewsWithIds.put(R.id.tv_engineer_heading, 6);
        sViewsWithIds.put(R.id.rv_notes, 7);
        sViewsWithIds.put(R.id.cl_ratings, 8);
        sViewsWithIds.put(R.id.tv_ratings_heading, 9);
        sViewsWithIds.put(R.id.rv_rating_view, 10);
        sViewsWithIds.put(R.id.tv_ack_heading, 11);
        sViewsWithIds.put(R.id.txt_ack_comments, 12);
        sViewsWithIds.put(R.id.tv_feedback_heading, 13);
        sViewsWithIds.put(R.id.edt_comments, 14);
        sViewsWithIds.put(R.id.btn_close, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FeatureTicketCloseLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 16 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FeatureTicketCloseLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments are grouped by type, not by slot order. For example, btn_close from slot 16
        // comes first, and the two included bindings are cast to their own binding classes.
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[16]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (EditTextFont) bindings[14]
                , (WorkorderHeadingLayoutBinding) bindings[1]
                , (SignaturePadViewBinding) bindings[15]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[4]
                , (TextViewFont) bindings[11]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[13]
                , (TextViewFont) bindings[9]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[12]);
        // Registers inHeader and inSignaturePad as children of this binding.
        setContainedBinding(this.inHeader);
        setContainedBinding(this.inSignaturePad);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the included bindings too, so each of them also gets a full pass.
        inHeader.invalidateAll();
        inSignaturePad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole layout, even when this
        // binding's own bit is clear.
        if (inHeader.hasPendingBindings()) {
            return true;
        }
        if (inSignaturePad.hasPendingBindings()) {
            return true;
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
        // This binding has nothing of its own to bind, so after clearing its bit the pass consists
        // of running the two included bindings in order, heading first.
        executeBindingsOn(inHeader);
        executeBindingsOn(inSignaturePad);
    }
}
