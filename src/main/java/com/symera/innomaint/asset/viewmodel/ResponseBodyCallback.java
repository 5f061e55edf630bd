/*
 * Unwraps a reply before handing it on: onSuccess takes the inner response object and sets only
 * that on the MutableLiveData. Errors set nothing, and progress goes to the default handler.
 */
package com.symera.innomaint.asset.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseBodyCallback implements ResponseCallback {
    final MutableLiveData liveData;

    ResponseBodyCallback(MutableLiveData liveData) {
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
    public void onSuccess(int requestCode, JSONObject json) throws JSONException {
        // A reply without a response object throws JSONException out of onSuccess (the interface's
        // signature must permit it), and nothing is set.
        JSONObject response = json.getJSONObject("response");
        this.liveData.setValue(response);
    }
}
