/*
 * Sends a JSON body to one of two server endpoints and hands the reply's response object back
 * through LiveData. requestPrimary posts to the save-task-answer-attachment URL and
 * requestSecondary to the add-ticket-files URL. Apart from the URL, both run the same way through
 * ApiClient.helper.sendRequest.
 */
package com.symera.innomaint.feature.request;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestViewModel extends ViewModel {
    public final LiveData<JSONObject> requestPrimary(Context ctx, JSONObject jsonObject) {
        // A new LiveData is made for each call, so each caller observes only its own request; it
        // stays empty unless the request succeeds.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getSaveTaskAnswerAttachment(), jsonObject, true, new ResponseCallback() {
            @Override
            public void onProgress(int response_code) {
                // Progress updates go to the interface's default handling.
                ResponseCallback.DefaultImpls.onProgressDefault(this, response_code);
            }

            @Override
            public void onSuccess(int response_code, JSONObject newJsObj) throws JSONException {
                // Only the nested response object is published; if the reply lacks it,
                // getJSONObject throws JSONException and no value is set.
                liveData.setValue(newJsObj.getJSONObject("response"));
            }

            @Override
            public void onError(int response_code, Throwable error_cause) {
                // Errors are not reported to observers.
            }
        }, 0, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestSecondary(Context ctx, JSONObject jsonObject) {
        // Same flow as requestPrimary; only the endpoint differs, and errors are likewise never
        // published.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getAddTicketFiles(), jsonObject, true, new ResponseCallback() {
            @Override
            public void onProgress(int response_code) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, response_code);
            }

            @Override
            public void onSuccess(int response_code, JSONObject newJsObj) throws JSONException {
                liveData.setValue(newJsObj.getJSONObject("response"));
            }

            @Override
            public void onError(int response_code, Throwable error_cause) {
                // Errors are not reported to observers.
            }
        }, 0, "");
        return liveData;
    }
}
