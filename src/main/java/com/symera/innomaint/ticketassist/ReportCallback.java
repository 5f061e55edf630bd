package com.symera.innomaint.ticketassist;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Posts the whole getOtpVerification reply: its status (false for a refused code) and its
 * "response" object with the server's message.
 */
public final class ReportCallback implements ResponseCallback {
    final MutableLiveData result;

    ReportCallback(MutableLiveData mutableLiveData) {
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
            this.result.setValue(newJsObj);
        } catch (Exception exception) {
            AssistHelper.Companion.logException(exception);
        }
    }
}
