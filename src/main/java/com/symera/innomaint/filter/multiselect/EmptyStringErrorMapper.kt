package com.symera.innomaint.filter.multiselect

import io.reactivex.functions.Function

/**
 * Simple Function that convert the throwable into an empty String.
 */
internal object EmptyStringErrorMapper : Function<Throwable, String> {
    /**
     * The error's type and message are dropped, so callers can't tell a failure from an empty
     * result.
     */
    override fun apply(t: Throwable): String {
        return ""
    }
}
