/*
 * Only the dialog's show event drives this shared listener: it casts to BottomSheetDialog, finds
 * the sheet container and forces its behavior into the expanded state.
 */
package com.symera.innomaint.feature.payment.select

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.innomaint.R

// Shows the bottom sheet fully expanded as soon as the dialog appears.
internal object BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast requires the listener to be attached only to a BottomSheetDialog.
        val d = di as BottomSheetDialog
        // design_bottom_sheet is the Material library's id for the sheet container.
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
