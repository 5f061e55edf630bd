/*
 * Response callback for loadEntries that stores the complete reply object in its LiveData.
 * setValue is called directly, so the callback must arrive on the main thread. Failures and
 * progress leave the LiveData empty.
 */
package com.symera.innomaint.remote;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class EntriesCallback implements ResponseCallback {

    final MutableLiveData result;

    EntriesCallback(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override
    public void onError(int i, Throwable error) {
        // Errors are not handled here.
    }

    @Override
    public void onSuccess(int i, JSONObject newJsObj) {
        result.setValue(newJsObj);
    }
}
