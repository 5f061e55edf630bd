/*
 * Runnable whose run does nothing, used as a placeholder callback.
 */
package com.symera.innomaint.appointment.list

internal object NoOpRunnable : Runnable {
    override fun run() {
        // Do nothing
    }
}
