/*
 * Binds the loaner assign screen, which embeds two included layouts, a header and a recycler list,
 * plus a submit button. The static tables tell mapBindings which slot each included root and the
 * button go into. The constructor turns slots 1 and 2 into child bindings and registers them as
 * contained. Invalidation and the pending check both fan out to the two children, so rebinding
 * this screen also rebinds them.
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
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding for loaner_assign_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class LoanerAssignLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the slot count of 4. setIncludes(0, ...) attaches both includes to the root in
        // slot 0, giving header_details_view slot 1 and fragment_recyclerview slot 2, which leaves
        // slot 3 for btn_submit.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"header_details_view", "fragment_recyclerview"},
                new int[] {1, 2},
                new int[] {R.layout.header_details_view, R.layout.fragment_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    @NonNull
    public final HeaderDetailsViewBinding inHeader;

    @NonNull
    public final FragmentRecyclerviewBinding inRvView;

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LoanerAssignLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 3 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoanerAssignLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inHeader = (HeaderDetailsViewBinding) bindings[1];
        this.inRvView = (FragmentRecyclerviewBinding) bindings[2];
        this.btnSubmit = (ButtonFont) bindings[3];
        // Links each included binding to this one as its container, so it is treated as part of
        // this layout rather than as a standalone binding.
        setContainedBinding(this.inHeader);
        setContainedBinding(this.inRvView);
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
        // The children are invalidated before requestRebind, so the pass that follows finds both
        // of them dirty as well.
        inHeader.invalidateAll();
        inRvView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag: the screen counts as pending while either child
        // still has work, even when its own flag is 0.
        if (inHeader.hasPendingBindings()) {
            return true;
        }
        if (inRvView.hasPendingBindings()) {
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
        executeBindingsOn(inHeader);
        executeBindingsOn(inRvView);
    }
}
