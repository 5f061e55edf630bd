/*
 * Posts the full reply envelope, not just its "response" part, to the LiveData returned by
 * AssistViewModel.loadDetails.
 */
package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class RawResponseCallback implements ResponseCallback {
    final MutableLiveData liveData;

    RawResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override
    public void onError(int i, Throwable error) {
    }

    @Override
    public void onSuccess(int code, JSONObject newJsObj) {
        // There is no try block here, so an exception from setValue reaches the code that invoked
        // this callback.
        liveData.setValue(newJsObj);
    }
}
