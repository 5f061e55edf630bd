/*
 * Callback pair that signals when some operation starts and finishes.
 */
package com.symera.innomaint.utils.network;

public interface ProgressListener {

    void onStart();

    void onFinish();
}
