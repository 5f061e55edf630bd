/*
 * Shared, stateless button listener that cancels its dialog on any click, so any cancel listener
 * set on that dialog also runs.
 */
package com.symera.innomaint.ticket.list;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
