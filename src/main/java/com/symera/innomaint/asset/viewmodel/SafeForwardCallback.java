/*
 * Forwards a successful reply unchanged into the held MutableLiveData, but guards the write.
 * Errors set nothing, and progress uses the interface's default implementation.
 */
package com.symera.innomaint.asset.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class SafeForwardCallback implements ResponseCallback {
    final MutableLiveData liveData;

    SafeForwardCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int requestCode) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
    }

    @Override
    public void onError(int requestCode, Throwable error) {
    }

    @Override
    public void onSuccess(int requestCode, JSONObject json) {
        // Any exception from setValue, such as the IllegalStateException LiveData throws when
        // called off the main thread, is logged rather than thrown.
        try {
            this.liveData.setValue(json);
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }

    }
}
