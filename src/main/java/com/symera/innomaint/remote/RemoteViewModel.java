/*
 * Sends one-off requests to several server endpoints and returns each reply through a LiveData
 * created for that call. Each method builds its URL from ApiUrls and calls sendRequest with the
 * caller's JSON body. It passes a callback that owns the new LiveData and fills it with either the
 * whole reply or the reply's response object. The view model keeps no state, so a caller must
 * observe the returned LiveData itself, and a failed request leaves it empty.
 */
package com.symera.innomaint.remote;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.network.ApiClient;

import org.json.JSONObject;

public final class RemoteViewModel extends ViewModel {

    /**
     * RecordCallback stores the whole reply. This call and loadReport pass 0 where the other
     * methods pass 100.
     */
    public final LiveData<JSONObject> loadRecord(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getUserContractComplianceList(), jsonObject, true, new RecordCallback(result), 0, "");
        return result;
    }

    public final LiveData<JSONObject> loadBatch(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getProfileGetAction(), jsonObject, true, new BatchCallback(result), 100, "");
        return result;
    }

    /**
     * ResponseBodyCallback stores only the reply's response object, as the callbacks of
     * loadSummary and loadStatistics do; a reply without that object sets nothing.
     */
    public final MutableLiveData<JSONObject> loadResponseBody(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getSettingsInfo(), jsonObject, true, new ResponseBodyCallback(result), 100, "");
        return result;
    }

    /**
     * EntriesCallback stores the whole reply, as HistoryCallback does for loadHistory.
     */
    public final MutableLiveData<JSONObject> loadEntries(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getLogout(), jsonObject, true, new EntriesCallback(result), 100, "");
        return result;
    }

    public final MutableLiveData<JSONObject> loadSummary(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getUpdateLanguagePreference(), jsonObject, true, new SummaryCallback(result), 100, "");
        return result;
    }

    public final MutableLiveData<JSONObject> loadStatistics(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getNotificationStatus(), jsonObject, true, new StatisticsCallback(result), 100, "");
        return result;
    }

    public final MutableLiveData<JSONObject> loadHistory(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getProfileSaveAction(), jsonObject, true, new HistoryCallback(result), 100, "");
        return result;
    }

    /**
     * Like loadRecord, this passes 0 rather than 100 and returns the result as a read-only
     * LiveData.
     */
    public final LiveData<JSONObject> loadReport(Context context, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getUserPunchOut(), jsonObject, true, new ReportCallback(result), 0, "");
        return result;
    }
}
