/*
 * Click listener that cancels the bottom sheet dialog it was built with. SettingsActivity attaches
 * it to the language sheet's container view.
 */
package com.symera.innomaint.feature.profile.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cancels the given bottom sheet dialog when clicked.
 */
final class CancelDialogClickListener implements View.OnClickListener {
    final BottomSheetDialog dialog;

    CancelDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
