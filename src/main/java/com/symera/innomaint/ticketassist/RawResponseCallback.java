/*
 * Callback for fetchReport that posts the entire reply, including any fields beside "response",
 * into the caller's LiveData; onError is empty, so a failure posts nothing.
 */
package com.symera.innomaint.ticketassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class RawResponseCallback implements ResponseCallback {
    final MutableLiveData result;

    RawResponseCallback(MutableLiveData mutableLiveData) {
        this.result = mutableLiveData;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override
    public void onError(int i, Throwable error) {
    }

    @Override
    public void onSuccess(int i, JSONObject newJsObj) {
        // Nothing is unwrapped here, so no missing key can throw.
        this.result.setValue(newJsObj);
    }
}
