/*
 * Dismisses a dialog by cancelling it, as a shared button listener that holds no state.
 */
package com.symera.innomaint.feature.workorder.spare

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
