/*
 * Keeps five splash views as final public fields: three TextViewFont texts, an ImageView and a
 * LinearLayout. The protected constructor passes the component, the root and the local field count
 * to ViewDataBinding and then only stores the views. A subclass must supply them in this parameter
 * order.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the activity_splash_screen binding,
 * with the views typed as the code reads them.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextViewFont appVersion;

    @NonNull
    public final ImageView ivCompanyLogo;

    @NonNull
    public final LinearLayout llPoweredBy;

    @NonNull
    public final TextViewFont txtMaintanaceServices;

    @NonNull
    public final TextViewFont txtWelcome;

    protected ActivitySplashScreenBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextViewFont appVersion,
            ImageView ivCompanyLogo,
            LinearLayout llPoweredBy,
            TextViewFont txtMaintanaceServices,
            TextViewFont txtWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersion = appVersion;
        this.ivCompanyLogo = ivCompanyLogo;
        this.llPoweredBy = llPoweredBy;
        this.txtMaintanaceServices = txtMaintanaceServices;
        this.txtWelcome = txtWelcome;
    }
}
