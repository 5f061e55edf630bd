package com.symera.innomaint;

/**
 * Attribute sets that the font views read from their layout attributes.
 */
public final class StyleableRes {

    public static final int[] FONT_ATTRS = {android.R.attr.textStyle};

    private StyleableRes() {
    }
}
