/*
 * Stores each successful JSON response unchanged in the LiveData it was given; errors are only
 * null-checked and leave the LiveData at its previous value, and progress falls back to the
 * interface default.
 */
package com.symera.innomaint.sparestock.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.symera.innomaint.utils.network.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ObjectResponseCallback implements ResponseCallback {
    final MutableLiveData liveData;

    /**
     * Package-private; the caller creates and observes the LiveData this callback fills.
     */
    ObjectResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override 
    public void onError(int i, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override 
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override 
    public void onSuccess(int i, JSONObject newJsObj) {
        Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
        this.liveData.setValue(newJsObj);
    }
}
