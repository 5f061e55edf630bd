package com.symera.innomaint.filter.multiselect

import android.content.DialogInterface

/**
 * Simple listener that cancel the dialog on the button click.
 */
internal object CancelDialogListener : DialogInterface.OnClickListener {

    /**
     * Using cancel rather than dismiss means the dialog's cancel listeners also fire.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
