/*
 * Radio button that turns off all-caps and, when its view id is in the registry's added-ids map,
 * replaces its text with the localized string for that id.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.symera.innomaint.StyleableRes;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.TextIdRegistry;

public class RadioButtonFont extends AppCompatRadioButton {

    public RadioButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        // There is no edit-mode check here, so this also runs in the layout editor preview.
        disableAllCaps(context,attrs);
        TextIdRegistry.Registry registry = TextIdRegistry.registry;

        if (registry.getAddIdsMap().get(this.getId()) != null) {
            String temp = registry.getAddIdsMap().get(this.getId());
            setText(AssistHelper.companion.getLocalizedString(context, temp));
        }
    }
    private void disableAllCaps(Context context, AttributeSet attrs) {
        // The font attributes are obtained and recycled without being read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FONT_ATTRS);
        this.setAllCaps(false);
        typedArray.recycle();
    }

}
