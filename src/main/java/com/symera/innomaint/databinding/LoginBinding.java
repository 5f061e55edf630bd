/*
 * Builds the concrete binding for the login layout. The public constructor has mapBindings collect
 * the inflated views into a thirteen-slot array, and the private one casts each slot and passes it
 * on to LoginFormBinding. mDirtyFlags then records whether a rebind is pending. With no variables
 * or observed fields, executeBindings has nothing to set and only clears that flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

import fr.ganfra.materialspinner.MaterialSpinner;

public class LoginBinding extends LoginFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array, 1 to 12; the static block fills it once
     * when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.spinner_ip, 1);
        sViewsWithIds.put(R.id.iv_company_logo, 2);
        sViewsWithIds.put(R.id.txt_welcome, 3);
        sViewsWithIds.put(R.id.txt_maintanace_services, 4);
        sViewsWithIds.put(R.id.edt_email_id, 5);
        sViewsWithIds.put(R.id.edt_password, 6);
        sViewsWithIds.put(R.id.icon_password_visbility, 7);
        sViewsWithIds.put(R.id.chk_remember_me, 8);
        sViewsWithIds.put(R.id.btn_login, 9);
        sViewsWithIds.put(R.id.forgot_password, 10);
        sViewsWithIds.put(R.id.rl_bottom, 11);
        sViewsWithIds.put(R.id.iv_app_logo, 12);
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for each of the twelve ids plus slot 0, which the private constructor
        // reads as the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position into LoginFormBinding: bindings[9], the btn_login view,
        // becomes welcomeText, and bindings[5] and bindings[6] become emailField and
        // passwordField. The 0 passed as the local field count means no observable fields are
        // tracked.
        super(bindingComponent, root, 0, (TextViewFont) bindings[9], (CheckBox) bindings[8]
                , (EditTextFont) bindings[5], (EditTextFont) bindings[6], (TextViewFont) bindings[10]
                , (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[2]
                , (RelativeLayout) bindings[11], (MaterialSpinner) bindings[1], (TextViewFont) bindings[4]
                , (TextViewFont) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then sets the flag
        // and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards each later read and write of mDirtyFlags, in hasPendingBindings and
        // in executeBindings.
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

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // this layout observes no local fields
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
