/*
 * Holds a fixed integer as a decoration's value provider, returning the constructor value
 * unchanged.
 */
package com.symera.innomaint.utils.views;

public final class IntValueHolder implements DecorationBuilder.IntValueProvider {
    public final int value;

    @Override
    public final int getValue() {
        return this.value;
    }

    public IntValueHolder(int value) {
        this.value = value;
    }
}
