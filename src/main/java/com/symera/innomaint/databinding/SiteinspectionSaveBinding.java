/*
 * Wraps an inflated layout whose root is a LinearLayout. The public constructor has mapBindings
 * gather the root and ten views found by id into an 11-slot array, and the private constructor
 * casts each slot and hands the views to the superclass. The dirty flag starts at -1, is set to 1
 * by invalidateAll at the end of construction and is cleared to 0 by executeBindings. As a result,
 * hasPendingBindings reports true from creation until the first binding pass runs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for siteinspection_save. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class SiteinspectionSaveBinding extends SiteInspectionSaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each resource id maps to a fixed slot in the bindings array, and slot 0 is kept for the
        // root. The numbers here must stay unique and below the slot count given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_desc, 1);
        sViewsWithIds.put(R.id.iv_upload, 2);
        sViewsWithIds.put(R.id.btn_image_remvoe, 3);
        sViewsWithIds.put(R.id.tv_doc_upload, 4);
        sViewsWithIds.put(R.id.btn_doc_remvoe, 5);
        sViewsWithIds.put(R.id.tv_no_of_assets, 6);
        sViewsWithIds.put(R.id.tv_add_assets, 7);
        sViewsWithIds.put(R.id.rv_asset, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SiteinspectionSaveBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 10 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SiteinspectionSaveBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // the first view argument is slot 5 (btn_doc_remvoe) and the second is slot 3. A view
        // whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ButtonFont) bindings[9]
                , (ButtonFont) bindings[10]
                , (EditTextFont) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[8]
                , (TextViewFont) bindings[7]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, because a rebind can be requested
        // on one thread while another thread checks or clears the flag.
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
        // No variables exist here, so every id is reported as unhandled.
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
