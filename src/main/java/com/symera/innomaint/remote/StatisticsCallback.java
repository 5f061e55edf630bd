/*
 * Response callback for loadStatistics that sets only the reply's response object on its LiveData.
 * If that key is missing or not an object, getJSONObject throws JSONException out of onSuccess and
 * the LiveData stays unchanged.
 */
package com.symera.innomaint.remote;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsCallback implements ResponseCallback {

    final MutableLiveData result;

    StatisticsCallback(MutableLiveData result) {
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
    public void onSuccess(int i, JSONObject newJsObj) throws JSONException {
        result.setValue(newJsObj.getJSONObject("response"));
    }
}
