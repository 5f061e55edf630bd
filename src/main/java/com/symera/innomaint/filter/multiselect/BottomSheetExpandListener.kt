/*
 * Makes a BottomSheetDialog open fully expanded by finding its sheet container and setting that
 * container's behavior state when the dialog is shown.
 */
package com.symera.innomaint.filter.multiselect

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.innomaint.R

/**
 * Simple listener to expand the bottom sheet when shown.
 */
internal object BottomSheetExpandListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Any dialog that is not a BottomSheetDialog fails this cast and throws.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material library's container for the sheet content; if it is
        // missing, the non-null FrameLayout cast throws.
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            R.id.design_bottom_sheet
        ) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Without this the sheet opens collapsed, at its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
