/*
 * Opens a bottom sheet fully expanded when its dialog is shown, by finding the sheet container
 * through the Material design_bottom_sheet id and setting its behavior state. The dialog must be a
 * BottomSheetDialog, or the cast throws.
 */
package com.symera.innomaint.filter.multiselect

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.innomaint.R

internal object ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
