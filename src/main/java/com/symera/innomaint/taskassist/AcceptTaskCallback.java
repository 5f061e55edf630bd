/*
 * Delivers the reply to an online accept-task request from AssistViewModel.acceptTask into that
 * call's LiveData, posting only the nested "response" object; offline, acceptTask posts a local
 * object with task_status 2 instead.
 */
package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class AcceptTaskCallback implements ResponseCallback {
    final MutableLiveData liveData;

    AcceptTaskCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    /**
     * Errors post nothing, so observers never receive a value.
     */
    @Override
    public void onError(int i, Throwable error) {
    }

    @Override
    public void onSuccess(int code, JSONObject newJsObj) {
        try {
            // A reply without a "response" object throws here; the exception is logged and no
            // value is posted.
            liveData.setValue(newJsObj.getJSONObject("response"));
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }

    }
}
