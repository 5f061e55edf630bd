/*
 * Gives typed access to the site inspection save screen: the image and document remove icons, the
 * save and submit buttons, the description input, the upload image, the asset list and three
 * texts. The constructor forwards the component, root and local field count to ViewDataBinding,
 * then stores each argument. The parameters follow alphabetical field order, and a subclass must
 * pass the views in that order.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the siteinspection_save binding,
 * with the views typed as the code reads them.
 */
public abstract class SiteInspectionSaveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnDocRemvoe;

    @NonNull
    public final ImageView btnImageRemvoe;

    @NonNull
    public final ButtonFont btnSave;

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final EditTextFont edtDesc;

    @NonNull
    public final ImageView ivUpload;

    @NonNull
    public final RecyclerView rvAsset;

    @NonNull
    public final TextViewFont tvAddAssets;

    @NonNull
    public final TextViewFont tvDocUpload;

    /**
     * tvNoOfAssets and tvAddAssets are plain texts; edtDesc is the only input among these fields.
     */
    @NonNull
    public final TextViewFont tvNoOfAssets;

    /**
     * The two remove ImageView arguments come first, so swapping btnDocRemvoe and btnImageRemvoe
     * would still compile but wire each field to the other icon.
     */
    protected SiteInspectionSaveBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ImageView btnDocRemvoe,
            ImageView btnImageRemvoe,
            ButtonFont btnSave,
            ButtonFont btnSubmit,
            EditTextFont edtDesc,
            ImageView ivUpload,
            RecyclerView rvAsset,
            TextViewFont tvAddAssets,
            TextViewFont tvDocUpload,
            TextViewFont tvNoOfAssets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDocRemvoe = btnDocRemvoe;
        this.btnImageRemvoe = btnImageRemvoe;
        this.btnSave = btnSave;
        this.btnSubmit = btnSubmit;
        this.edtDesc = edtDesc;
        this.ivUpload = ivUpload;
        this.rvAsset = rvAsset;
        this.tvAddAssets = tvAddAssets;
        this.tvDocUpload = tvDocUpload;
        this.tvNoOfAssets = tvNoOfAssets;
    }
}
