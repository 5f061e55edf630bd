/*
 * Supplies one shared dialog button listener that just cancels the dialog it was clicked in.
 */
package com.symera.innomaint.feature.task.activity

import android.content.DialogInterface

private class CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    companion object {
        val CANCEL_LISTENER: DialogInterface.OnClickListener = CancelClickListener()
    }
}
