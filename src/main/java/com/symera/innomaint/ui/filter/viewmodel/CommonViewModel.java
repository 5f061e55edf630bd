package com.symera.innomaint.ui.filter.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Requests shared by the pickers and the image editor. getCommonList posts every page and search
 * of a picker list to the same result, so one observer receives them all; postRequest creates its
 * own result per request. Errors leave the result unset.
 */
public final class CommonViewModel extends ViewModel {

    private final MutableLiveData<JSONObject> commonList = new MutableLiveData<JSONObject>();

    public final LiveData<JSONObject> getCommonList(Context context, JSONObject jsonObject, String url, boolean showLoader) {
        ApiClient.helper.sendRequest(context, url, jsonObject, showLoader, new ResultCallback(commonList), 0, "");
        return commonList;
    }

    public final LiveData<JSONObject> postRequest(Context context, JSONObject jsonObject, String url) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, url, jsonObject, true, new ResultCallback(result), 0, "");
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
            AssistHelper.companion.logThrowable(error);
        }

        @Override
        public void onSuccess(int i, JSONObject newJsObj) {
            result.setValue(newJsObj);
        }
    }
}
