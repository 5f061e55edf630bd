/*
 * Forwards a successful reply unchanged into the MutableLiveData passed in. Errors are dropped
 * without touching it, and progress events go to ResponseCallback's default implementation.
 */
package com.symera.innomaint.asset.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class ForwardCallback implements ResponseCallback {
    final MutableLiveData liveData;

    ForwardCallback(MutableLiveData liveData) {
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
        this.liveData.setValue(json);
    }
}
