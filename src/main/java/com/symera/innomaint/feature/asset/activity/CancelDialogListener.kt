/*
 * Click listener that cancels the AlertDialog passed in, used by dialog close buttons.
 */
package com.symera.innomaint.feature.asset.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class CancelDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.cancel()
    }
}
