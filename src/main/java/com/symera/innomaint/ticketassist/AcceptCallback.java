/*
 * Callback for acceptTicket's online request: onSuccess posts the reply's "response" object into
 * the LiveData it was built with, and the empty onError leaves that LiveData unset when the
 * request fails.
 */
package com.symera.innomaint.ticketassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcceptCallback implements ResponseCallback {
    final MutableLiveData result;

    AcceptCallback(MutableLiveData mutableLiveData) {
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
    public void onSuccess(int i, JSONObject newJsObj) throws JSONException {
        // There is no try/catch here, so a missing or non-object "response" throws JSONException
        // out to whoever invokes onSuccess.
        this.result.setValue(newJsObj.getJSONObject("response"));
    }
}
