/*
 * Bridges a network callback to LiveData for RequestViewModel.requestPrimary. onSuccess pulls the
 * nested "response" object out of the reply and sets it on the LiveData passed to the constructor.
 */
package com.symera.innomaint.feature.workorder.request;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class JsonResponseCallback implements ResponseCallback {

    final MutableLiveData liveData;

    @Override
    public void onProgress(int percentage) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, percentage);
    }

    @Override
    public void onError(int responseCode, Throwable error) {
    }

    @Override
    public void onSuccess(int responseCode, JSONObject newJsObj) {

        try {
            // getJSONObject throws if "response" is absent or is not an object. The catch logs it
            // and leaves the LiveData without a value. setValue must run on the main thread.
            this.liveData.setValue(newJsObj.getJSONObject("response"));
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }

    JsonResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
