/*
 * Dialog button listener that only cancels the dialog it belongs to; one shared stateless instance
 * serves every caller.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
   public static final CancelClickListener INSTANCE = new CancelClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
