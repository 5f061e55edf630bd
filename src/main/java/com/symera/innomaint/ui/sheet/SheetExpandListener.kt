/*
 * Makes a Material bottom sheet dialog open fully expanded rather than at its peek height; the
 * listener keeps no state, so its single shared instance can serve any number of dialogs.
 */
package com.symera.innomaint.ui.sheet

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.innomaint.R

internal class SheetExpandListener : DialogInterface.OnShowListener {
    companion object {
        val instance = SheetExpandListener()
    }

    override fun onShow(dialog: DialogInterface?) {
        // Registering this on a dialog that is not a BottomSheetDialog fails the cast.
        val d = dialog as BottomSheetDialog
        val bottomSheet =
            d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
