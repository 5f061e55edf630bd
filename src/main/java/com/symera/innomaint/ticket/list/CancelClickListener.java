/*
 * Shared, stateless button listener that cancels the dialog it is attached to, whatever button id
 * it receives.
 */
package com.symera.innomaint.ticket.list;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
