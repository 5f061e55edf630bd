/*
 * Binds one proof details row. mapBindings fills four slots from the id table, and the constructor
 * copies slots 1 to 3 into the proof type, proof number and proof image fields and keeps the root
 * LinearLayout private. Values reach these views only through the public fields, since no binding
 * expression touches them. invalidateAll, hasPendingBindings and executeBindings only maintain one
 * dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for vm_appointment_request_proof_details. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class VmAppointmentRequestProofDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the constructor later casts: txt_proof_type to 1,
        // edt_proof_number to 2 and iv_proof to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_proof_type, 1);
        sViewsWithIds.put(R.id.edt_proof_number, 2);
        sViewsWithIds.put(R.id.iv_proof, 3);
    }

    @NonNull
    public final TextViewFont txtProofType;

    @NonNull
    public final EditTextFont edtProofNumber;

    @NonNull
    public final ImageView ivProof;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public VmAppointmentRequestProofDetailsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 3 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VmAppointmentRequestProofDetailsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // A slot whose view has a different class than its cast throws ClassCastException here, so
        // the casts and the layout's view types must agree.
        this.txtProofType = (TextViewFont) bindings[1];
        this.edtProofNumber = (EditTextFont) bindings[2];
        this.ivProof = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is called after every field is set, so the queued first pass never sees a
        // half-built binding.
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
        // The lock guards mDirtyFlags against a concurrent write from invalidateAll or
        // executeBindings, which take the same lock.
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
