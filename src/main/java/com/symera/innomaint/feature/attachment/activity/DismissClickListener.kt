/*
 * View click handler that cancels the given bottom sheet, used when the sheet's container is
 * tapped.
 */
package com.symera.innomaint.feature.attachment.activity

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
