/*
 * Text view that turns off all-caps and localizes either its text or its hint from the text-id
 * registry, keyed by its view id.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.symera.innomaint.StyleableRes;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.TextIdRegistry;

public class TextViewFont extends AppCompatTextView {

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context,attrs);

        TextIdRegistry.Registry registry = TextIdRegistry.registry;

        // An id in the added-ids map sets the text; only ids missing there are looked up in the
        // hint map, so this constructor never sets both.
        if (registry.getAddIdsMap().get(this.getId()) != null) {
            String temp = registry.getAddIdsMap().get(this.getId());
            setText(AssistHelper.companion.getLocalizedString(context, temp));
        }else if (registry.getSetHintIdMap().get(this.getId()) != null) {
            String temp = registry.getSetHintIdMap().get(this.getId());
            setHint(AssistHelper.companion.getLocalizedString(context, temp));
        }
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FONT_ATTRS);
        // Runs between obtaining and recycling the font attributes, none of which are read.
        this.setAllCaps(false);
        typedArray.recycle();
    }

}
