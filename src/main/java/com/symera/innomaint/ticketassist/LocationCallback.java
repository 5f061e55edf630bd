/*
 * Callback for mapLocation's asset-tracking request: it posts the reply's "response" when that
 * value is a JSON object, and otherwise posts a new object holding mapped_to_location false, so
 * observers receive a JSONObject in both cases.
 */
package com.symera.innomaint.ticketassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class LocationCallback implements ResponseCallback {
    final MutableLiveData result;

    LocationCallback(MutableLiveData mutableLiveData) {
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
        try {
            // get throws JSONException when "response" is absent, and the catch logs it without
            // posting. A present value that is not an object, such as an array or a string, takes
            // the else branch.
            if (newJsObj.get("response") instanceof JSONObject) {
                this.result.setValue(newJsObj.getJSONObject("response"));
            } else {
                JSONObject mapLocation = new JSONObject();
                mapLocation.put("mapped_to_location", false);
                this.result.setValue(mapLocation);
            }
        } catch (Exception exception) {
            AssistHelper.Companion.logException(exception);
        }
    }
}
