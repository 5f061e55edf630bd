/*
 * Holds a fixed integer as a decoration's size provider; getValue always returns the constructor
 * value.
 */
package com.symera.innomaint.utils.views;

public final class IntOffsetHolder implements DecorationBuilder.IntSizeProvider {
    public final int value;

    @Override
    public final int getValue() {
        return this.value;
    }

    public IntOffsetHolder(int value) {
        this.value = value;
    }
}
