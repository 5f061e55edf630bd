/*
 * Binds the PDF viewing screen: a root LinearLayout in slot 0, with a toolbar, a swipe hint text
 * and an inner LinearLayout found by id in slots 1 to 3. It extends the base binding directly and
 * owns all its view fields. Since there are no includes, the dirty flag is the whole pending
 * state.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for pdf_view_activity. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class PdfViewActivityBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // There are no includes, so these three ids plus the root fill all four slots.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.txt_swipe_hint, 2);
        sViewsWithIds.put(R.id.ll_root_view, 3);
    }

    @NonNull
    public final Toolbar topLayout;

    @NonNull
    public final TextViewFont txtSwipeHint;

    /**
     * This is a different LinearLayout from the root, reached through ll_root_view in slot 3; the
     * root itself stays private.
     */
    @NonNull
    public final LinearLayout llRootView;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PdfViewActivityBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 3 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdfViewActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        this.topLayout = (Toolbar) bindings[1];
        this.txtSwipeHint = (TextViewFont) bindings[2];
        this.llRootView = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the binding pending at once, replacing the all-ones start value with 0x1.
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
            // A nonzero value means a pass is due; there are no child bindings to check here.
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
