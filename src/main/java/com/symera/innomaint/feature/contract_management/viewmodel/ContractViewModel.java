package com.symera.innomaint.feature.contract_management.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Sends the contract documents a user filled in and hands the server's reply to the screen.
 */
public final class ContractViewModel extends ViewModel {

    /**
     * Posts the documents (list and contracttype) to the given save URL with the loader showing.
     * Each call has its own holder, which gets the reply object; a failed request leaves it empty.
     */
    public final LiveData<JSONObject> submit(Context ctx, JSONObject jsonObject, String url) {
        final MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, new ResponseCallback() {
            @Override
            public void onSuccess(int responseCode, JSONObject json) {
                liveData.setValue(json);
            }

            @Override
            public void onError(int errorCode, Throwable ex) {
            }
        });
        return liveData;
    }
}
