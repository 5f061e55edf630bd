/*
 * Posts the "previousDetails" array nested under "response" to the LiveData of
 * AssistViewModel.loadPreviousDetails, which is typed as LiveData<JSONArray>.
 */
package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class PreviousDetailsCallback implements ResponseCallback {

    final MutableLiveData liveData;

    PreviousDetailsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    /**
     * Nothing is posted on error.
     */
    @Override
    public void onError(int i, Throwable error) {
    }

    @Override
    public void onSuccess(int code, JSONObject newJsObj) {
        try {
            // Either key missing or of the wrong type throws; the exception is logged and no value
            // is posted.
            liveData.setValue(newJsObj.getJSONObject("response").getJSONArray("previousDetails"));
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }
}
