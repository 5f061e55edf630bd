package com.symera.innomaint.filter.multiselect

import io.reactivex.functions.Function

/**
 * Simple Function that converts any selected value to a String with the value passed in.
 */
internal class ConstantStringMapper<T, R>(private val value: String): Function<Boolean, String> {
    /**
     * The Boolean input is ignored, and every call returns the same string.
     */
    override fun apply(t: Boolean): String = value
}
