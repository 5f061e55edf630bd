/*
 * Button that turns off all-caps styling and, when its view id appears in the registry's added-ids
 * map, replaces its text with the localized string looked up for that id.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.symera.innomaint.StyleableRes;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.TextIdRegistry;

public class ButtonFont extends AppCompatButton {
    public ButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, so the all-caps switch only applies at run time.
        if (!isInEditMode()) {
            disableAllCaps(context, attrs);
        }

        TextIdRegistry.Registry registry = TextIdRegistry.registry;
        // The id is read after super, which applies the XML id; the looked-up value is cast to
        // String before it is localized.
        if (registry.getAddIdsMap().get(getId()) != null) {
            setText(AssistHelper.companion.getLocalizedString(context, (String) registry.getAddIdsMap().get(getId())));
        }
    }

    private void disableAllCaps(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FONT_ATTRS);
        this.setAllCaps(false);
        typedArray.recycle();
    }
}
