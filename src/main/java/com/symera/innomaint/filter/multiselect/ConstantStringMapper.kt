package com.symera.innomaint.filter.multiselect

import f.a.m.e_2

/**
 * Simple Function that converts any selected value to a String with the value passed in.
 */
internal class ConstantStringMapper<T, R>(private val value: String): e_2<Boolean, String> {
    /**
     * The Boolean input is ignored, and every call returns the same string.
     */
    override fun apply(t: Boolean): String = value
}
