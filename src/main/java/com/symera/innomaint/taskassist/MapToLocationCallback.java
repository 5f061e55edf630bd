/*
 * Feeds the asset-tracking reply from AssistViewModel.mapToLocation to its LiveData, turning any
 * "response" that is not an object into a fixed negative result.
 */
package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class MapToLocationCallback implements ResponseCallback {
    final MutableLiveData liveData;

    MapToLocationCallback(MutableLiveData liveData) {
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
        try {
            // get throws when the key is missing, so that case is logged below and posts nothing.
            Object response = newJsObj.get("response");
            if (response instanceof JSONObject) {
                liveData.setValue(newJsObj.getJSONObject("response"));
            } else {
                JSONObject res = new JSONObject();
                res.put("mapped_to_location", false);
                liveData.setValue(res);
            }
        } catch (Exception e1) {
            AssistHelper.companion.logException(e1);
        }
    }
}
