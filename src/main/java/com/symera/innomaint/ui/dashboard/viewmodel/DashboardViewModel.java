/*
 * Four request methods share one pattern: each makes a fresh MutableLiveData, passes it to
 * ApiClient.helper.sendRequest inside a ResultCallback, and returns it before any reply arrives.
 * The callback is the only writer of that object, so callers just observe what they got back.
 * Because each call has its own object, a late reply to one request can never reach the observer
 * of another. The dashboard URL comes from the caller; the calendar and punch URLs are read from
 * ApiUrls.companion.getInstance(false, context) on each call.
 */
package com.symera.innomaint.ui.dashboard.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

/**
 * The dashboard's requests: the counts, the calendar's event counts and punch in/out. Every load
 * creates its own result object, which gets the whole success response; errors leave it unset.
 */
public final class DashboardViewModel extends ViewModel {

    /**
     * url is the dashboard endpoint of the user's role (service engineer or general).
     */
    public final LiveData<JSONObject> getDashboard(Context context, JSONObject jsonObject, String url) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, url, jsonObject, true, new ResultCallback(result), 0, "");
        return result;
    }

    public final LiveData<JSONObject> getCalendarEvents(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        // Unlike the other three requests, this one passes false in the argument where
        // CommonViewModel passes its showLoader flag.
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getCalendarCount(), jsonObject, false, new ResultCallback(result), 0, "");
        return result;
    }

    public final LiveData<JSONObject> punchIn(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getUserPunchIn(), jsonObject, true, new ResultCallback(result), 0, "");
        return result;
    }

    public final LiveData<JSONObject> punchOut(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getUserPunchOut(), jsonObject, true, new ResultCallback(result), 0, "");
        return result;
    }

    /**
     * Sets the result to the whole success response.
     */
    static final class ResultCallback implements ResponseCallback {

        final MutableLiveData<JSONObject> result;

        ResultCallback(MutableLiveData<JSONObject> result) {
            this.result = result;
        }

        @Override
        public void onProgress(int i) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, i);
        }

        @Override
        public void onError(int i, Throwable error) {
            // Only logs: the LiveData keeps no value, so an observer cannot tell a failed request
            // from one still running.
            AssistHelper.companion.logThrowable(error);
        }

        @Override
        public void onSuccess(int i, JSONObject newJsObj) {
            // setValue must run on the main thread; it hands the reply to active observers and
            // keeps it for observers that start later.
            result.setValue(newJsObj);
        }
    }
}
