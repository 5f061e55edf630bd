/*
 * Publishes the JSON object of each successful reply into the live data it was built with. A
 * failed request leaves that live data unchanged. fetchPaymentData passes this callback to
 * ApiClient.
 */
package com.symera.innomaint.feature.payment.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.network.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PaymentJsonCallback implements ResponseCallback {
    /**
     * The caller owns this live data and returns it to its observers; this callback only writes to
     * it.
     */
    final MutableLiveData liveData;
    PaymentJsonCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int tag) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
    }

    @Override
    public void onSuccess(int tag, JSONObject newJsObj) {
        Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
        try {
            // LiveData.setValue throws IllegalStateException when called off the main thread; that
            // and any other exception are logged rather than propagated.
            this.liveData.setValue(newJsObj);
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }

    @Override
    public void onError(int tag, Throwable error) {
        // Only the null check runs, so no value is published and observers get no update for a
        // failed request.
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
