package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Posts the whole OTP verification reply to liveData: its status (false for a refused code) and its
 * "response" object with the server's message.
 */
public final class AttachmentsCallback implements ResponseCallback {
    final MutableLiveData liveData;

    AttachmentsCallback(MutableLiveData liveData) {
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
            liveData.setValue(newJsObj);
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }
}
