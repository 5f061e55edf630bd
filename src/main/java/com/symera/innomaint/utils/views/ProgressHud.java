/*
 * Builds and shows a modal progress dialog in one call. show lays out a vertical column holding a
 * spinner and, only when the message is non-null and non-empty, a text under it. It then applies
 * the cancel settings, shows the dialog and returns it so the caller can dismiss it later.
 */
package com.symera.innomaint.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress dialog: a spinner and an optional message.
 */
public class ProgressHud extends Dialog {

    public ProgressHud(Context context) {
        super(context);
    }

    public static ProgressHud show(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressHud dialog = new ProgressHud(context);
        // Window features must be requested before setContentView below; requesting one after
        // content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, not dp, so they look smaller on denser screens.
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        if (message != null && message.length() > 0) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
