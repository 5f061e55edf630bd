/*
 * Dialog button handler that cancels its dialog; one shared instance serves as the removal
 * prompt's No button.
 */
package com.symera.innomaint.feature.attachment.activity

import android.content.DialogInterface

internal class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    companion object {
        val CANCEL_LISTENER: CancelClickListener = CancelClickListener()
    }
}
