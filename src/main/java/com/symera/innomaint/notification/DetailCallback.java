/*
 * Response callback that puts the whole reply object into the LiveData it was given at
 * construction. It logs any exception thrown while setting the value, such as setValue being
 * called off the main thread. Errors and progress leave the LiveData untouched.
 */
package com.symera.innomaint.notification;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

public final class DetailCallback implements ResponseCallback {

    final MutableLiveData result;

    DetailCallback(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override
    public void onError(int i, Throwable error) {
        // Errors are not handled here.
    }

    @Override
    public void onSuccess(int i, JSONObject newJsObj) {
        try {
            result.setValue(newJsObj);
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }
}
