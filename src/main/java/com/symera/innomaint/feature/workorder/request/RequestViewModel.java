/*
 * Sends a JSON request through ApiClient and returns a LiveData that receives the reply's
 * "response" object when the request succeeds. The three methods differ only in the callback class
 * they attach. Each call makes its own LiveData, so observers see only the result of their own
 * request.
 */
package com.symera.innomaint.feature.workorder.request;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.utils.network.ApiClient;

import org.json.JSONObject;

public final class RequestViewModel extends ViewModel {

    public final LiveData<JSONObject> requestPrimary(Context ctx, String url, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Returns before the reply arrives. The value appears once the callback's onSuccess sets
        // it.
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true,
                new JsonResponseCallback(liveData), 0, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestSecondary(Context ctx, String url, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, new JsonResponseCallbackB(liveData), 0, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestTertiary(Context ctx, String url, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, new JsonResponseCallbackC(liveData), 0, "");
        return liveData;
    }
}
