/*
 * Loads notifications and sends notification actions to the server for the UI. The list load
 * parses response.list with Gson into NotificationModel objects and stores them in one shared
 * LiveData. Each call returns that LiveData before the reply arrives. The detail load instead
 * creates a new LiveData on each call and hands it to a DetailCallback, which fills it with the
 * whole reply.
 */
package com.symera.innomaint.notification;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.notification.model.NotificationModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationViewModel extends ViewModel {
    private MutableLiveData<ArrayList<NotificationModel>> notificationList = new MutableLiveData<>();

    public final LiveData<ArrayList<NotificationModel>> loadNotifications(Context context, JSONObject jsonObject) {
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getNotificationsGrid(), jsonObject, false, new ResponseCallback() {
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
                    // A missing response or list, or a Gson parse failure, is caught below and
                    // logged, and the previous list stays in place.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    NotificationViewModel.this.getNotificationList().setValue(new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create().fromJson(jsonArray.toString(), new NotificationListTypeToken().getType()));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return this.notificationList;
    }

    public final MutableLiveData<ArrayList<NotificationModel>> getNotificationList() {
        return this.notificationList;
    }

    public final LiveData<JSONObject> loadNotificationDetail(Context context, JSONObject jsonObject) {
        // A fresh LiveData per call keeps the replies to separate detail requests from reaching
        // each other's observers.
        MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
        // The caller gets the reply only through the returned LiveData; if the request fails,
        // nothing is ever set on it.
        ApiClient.helper.sendRequest(context, ApiUrls.companion.getInstance(false, context).getNotificationsSaveAction(), jsonObject, false, new DetailCallback(result), 0, "");
        return result;
    }
}
