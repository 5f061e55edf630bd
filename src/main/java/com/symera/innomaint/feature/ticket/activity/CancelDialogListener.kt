/*
 * Provides one shared dialog click handler that cancels whichever dialog it is attached to.
 */
package com.symera.innomaint.feature.ticket.activity

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    /**
     * The clicked button index is ignored, so any button cancels the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
