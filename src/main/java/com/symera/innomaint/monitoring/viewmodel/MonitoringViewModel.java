/*
 * Fetches monitoring data from the server and publishes it through LiveData for the screens to
 * observe. Each load method sends a JSON request through ApiClient. Its callback turns the reply
 * into either a Gson-parsed list taken from response.list or the raw reply object, and sets it on
 * one of the three fields of this view model. A load returns that field at once, before any reply
 * arrives, so observers see a value only once onSuccess has run. Repeated loads reuse the same
 * LiveData, and each success replaces its value.
 */
package com.symera.innomaint.monitoring.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.monitoring.model.MonitoringMeterListModel;
import com.symera.innomaint.feature.monitoring.model.MonitoringModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitoringViewModel extends ViewModel {
    private MutableLiveData<ArrayList<MonitoringModel>> monitoringList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<MonitoringMeterListModel>> meterList = new MutableLiveData<>();
    private MutableLiveData<JSONObject> detailData = new MutableLiveData<>();

    public final LiveData<ArrayList<MonitoringModel>> loadMonitoring(Context context, JSONObject jsonObject, String tag) {
        String url = ApiUrls.companion.getInstance(false, context).getMeterReadingGrid();
        ApiClient.helper.sendRequest(context, url, jsonObject, false, new ResponseCallback() {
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
                    // getJSONObject and getJSONArray throw JSONException when response or list is
                    // missing or has the wrong type. The catch below logs it, and the LiveData
                    // keeps its previous value or stays unset.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    // The token subclass keeps the full ArrayList<MonitoringModel> type at
                    // runtime, so Gson builds model objects rather than untyped maps. setValue
                    // throws if called off the main thread, and the catch would then log that
                    // exception instead of publishing the list.
                    MonitoringViewModel.this.getMonitoringList().setValue(new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create().fromJson(jsonArray.toString(), new MonitoringListTypeToken().getType()));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, tag);
        return this.monitoringList;
    }

    public final MutableLiveData<ArrayList<MonitoringModel>> getMonitoringList() {
        return this.monitoringList;
    }

    public final MutableLiveData<ArrayList<MonitoringMeterListModel>> getMeterList() {
        return this.meterList;
    }

    public final LiveData<ArrayList<MonitoringMeterListModel>> loadMeters(Context context, JSONObject jsonObject) {
        // Uses the same grid URL as loadMonitoring; only the element type of the parsed list and
        // the empty tag differ.
        String url = ApiUrls.companion.getInstance(false, context).getMeterReadingGrid();
        ApiClient.helper.sendRequest(context, url, jsonObject, false, new ResponseCallback() {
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
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    MonitoringViewModel.this.getMeterList().setValue(new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create().fromJson(jsonArray.toString(), new MonitoringMeterListTypeToken().getType()));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return this.meterList;
    }

    public final MutableLiveData<JSONObject> getDetail() {
        return this.detailData;
    }

    public final LiveData<JSONObject> loadDetail(Context context, JSONObject jsonObject) {
        // Unlike the two list loads, this one posts to the save URL and passes true as the fourth
        // argument. The reply is stored whole, without unwrapping response.
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getMeterReadingSave(), jsonObject, true, new ResponseCallback() {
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
                    MonitoringViewModel.this.getDetail().setValue(newJsObj);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return this.detailData;
    }
}
