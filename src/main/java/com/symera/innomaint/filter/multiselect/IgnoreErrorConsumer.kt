package com.symera.innomaint.filter.multiselect

import f.a.m.d_2

/**
 * Simple Consumer that ignore all errors.
 */
internal object IgnoreErrorConsumer : d_2<Throwable> {
    /**
     * Errors handed here are neither logged nor rethrown.
     */
    override fun accept(t: Throwable) {
    }
}
