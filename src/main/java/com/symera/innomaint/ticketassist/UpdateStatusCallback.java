/*
 * Callback for updateStatus' online fixed-status request: onSuccess posts the reply's "response"
 * object into the LiveData it was created with, and the empty onError leaves it unset when the
 * request fails.
 */
package com.symera.innomaint.ticketassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class UpdateStatusCallback implements ResponseCallback {
    final MutableLiveData result;

    UpdateStatusCallback(MutableLiveData mutableLiveData) {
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
        // A reply without an object under "response" makes getJSONObject throw JSONException; the
        // catch logs it and observers receive nothing.
        try {
            this.result.setValue(newJsObj.getJSONObject("response"));
        } catch (Exception exception) {
            AssistHelper.Companion.logException(exception);
        }
    }
}
