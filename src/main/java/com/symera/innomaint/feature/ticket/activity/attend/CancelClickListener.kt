/*
 * Shared dialog button listener that only cancels the dialog whose button was clicked.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, id: Int) {
        dialog!!.cancel()
    }
}
