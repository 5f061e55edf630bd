package com.symera.innomaint.filter.multiselect

import io.reactivex.functions.Consumer

/**
 * Simple Consumer that ignore all errors.
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * Errors handed here are neither logged nor rethrown.
     */
    override fun accept(t: Throwable) {
    }
}
