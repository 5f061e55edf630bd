/*
 * Turns a schedule-comments reply into a list of ScheduleCommentsModel and posts it to the holder
 * that AssistViewModel.loadScheduleComments creates for each call. ApiClient drives the callback,
 * and only onSuccess writes to the holder.
 */
package com.symera.innomaint.taskassist;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleCommentsCallback implements ResponseCallback {
    /**
     * Raw type, so the cast list is posted without a generic check.
     */
    final MutableLiveData liveData;

    ScheduleCommentsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    /**
     * A failed request posts nothing, so observers see neither data nor an error.
     */
    @Override
    public void onError(int i, Throwable error) {
    }

    @Override
    public void onSuccess(int code, JSONObject newJsObj) {
        try {
            // Expected shape: response.list. The array is re-serialised to text and parsed into a
            // ScheduleCommentsModel list. A missing key or a bad element is logged, and nothing is
            // posted.
            JSONArray javaJSON = newJsObj.getJSONObject("response").getJSONArray("list");
             MutableLiveData target = liveData;
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Registered the same way as in AssistViewModel's list parsers.
            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
            // The token keeps the element type, so Gson builds ScheduleCommentsModel objects
            // rather than maps.
            Type t = new ScheduleCommentsTypeToken().getType();
            target.setValue((ArrayList) gsonBuilder.create().fromJson(javaJSON.toString(), t));
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
    }
}
