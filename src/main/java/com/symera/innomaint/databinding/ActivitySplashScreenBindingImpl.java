/*
 * Creates the splash binding. The public constructor maps the root and five views into six slots.
 * The private one hands the five views to the base type in its parameter order, keeps the root,
 * attaches itself to the root view and requests a first binding pass. Since nothing is bound to
 * data, later passes only reset the dirty flag.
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
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for activity_splash_screen. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers set here are the indexes that the private constructor reads back and
        // casts.
        sViewsWithIds.put(R.id.iv_company_logo, 1);
        sViewsWithIds.put(R.id.txt_welcome, 2);
        sViewsWithIds.put(R.id.txt_maintanace_services, 3);
        sViewsWithIds.put(R.id.ll_powered_by, 4);
        sViewsWithIds.put(R.id.app_version, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds -1 until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashScreenBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 5 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are reordered to the base parameter order: slot 5 becomes appVersion, 1
        // ivCompanyLogo, 4 llPoweredBy, 3 txtMaintanaceServices and 2 txtWelcome. A wrong index
        // hands the base type another view or fails the cast.
        super(bindingComponent, root, 0
                , (TextViewFont) bindings[5]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[2]);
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
