/*
 * Requests spare-part stock data from three endpoints and exposes each answer as LiveData. The two
 * list fetches send their request and then return a LiveData held in a field, so every call hands
 * out the same object and each successful response replaces its value. Their callbacks expect a
 * body shaped like {"response":{"list":[...]}} and turn the array into typed models with Gson. The
 * stock info fetch instead returns a new LiveData per call that holds the raw response object. A
 * failed request or a parse error leaves the LiveData untouched, so observers see no new value.
 */
package com.symera.innomaint.sparestock.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLogModel;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpareStockViewModel extends ViewModel {

  /**
   * Shared by every fetchStockList call and written only by its success callback, so its value
   * stays null until the first successful response.
   */
  private MutableLiveData<ArrayList<SpareStockModel>> stockList = new MutableLiveData<>();
  private MutableLiveData<ArrayList<SpareStockLogModel>> stockLogList = new MutableLiveData<>();

  /**
   * Returns the shared field right after issuing the request, and its value is set only inside the
   * callback. The tag is passed through to sendRequest unchanged.
   */
  public final LiveData<ArrayList<SpareStockModel>> fetchStockList(Context ctx, JSONObject jsonObject, String tag) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
    Intrinsics.checkNotNullParameter(tag, "tag");
    ApiClient.RequestHelper apiClient = ApiClient.helper;
    String sparePartsStockGrid = ApiUrls.Companion.getInstance(false, ctx).getSparePartsStockGrid();
    ResponseCallback stockListCallback = new ResponseCallback() {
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
        try {
          // Throws JSONException if either key is missing or has the wrong type; the catch below
          // logs it and the list keeps its old value.
          JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
          MutableLiveData<ArrayList<SpareStockModel>> stockList = SpareStockViewModel.this.getStockList();
          GsonBuilder gsonBuilder = new GsonBuilder();
          gsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
          // setValue, unlike postValue, is allowed only on the main thread. The TypeToken subclass
          // supplies the full ArrayList<SpareStockModel> type, so Gson builds model objects
          // instead of generic maps.
          stockList.setValue(gsonBuilder.create().fromJson(jsonArray.toString(), new StockListToken().getType()));
        } catch (Exception e) {
          AssistHelper.companion.logException(e);
        }
      }
    };
    apiClient.sendRequest(ctx, sparePartsStockGrid, jsonObject, false, stockListCallback, 0, tag);
    return this.stockList;
  }

  public final MutableLiveData<ArrayList<SpareStockModel>> getStockList() {
    return this.stockList;
  }

  public final LiveData<JSONObject> fetchStockInfo(Context ctx, JSONObject jsonObject) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
    // A new instance per call, so separate info requests never share results, and the caller must
    // keep this reference to see the answer.
    MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
    ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getLocationStockBySpare(), jsonObject, true, new ObjectResponseCallback(liveData), 0, "");
    return liveData;
  }

  public final LiveData<ArrayList<SpareStockLogModel>> fetchStockLogs(Context ctx, JSONObject jsonObject) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
    ApiClient.RequestHelper apiClient = ApiClient.helper;
    String sparePartsStockLogGrid = ApiUrls.Companion.getInstance(false, ctx).getSparePartsStockLogGrid();
    ResponseCallback stockLogsCallback = new ResponseCallback() {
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
        try {
          JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
          MutableLiveData<ArrayList<SpareStockLogModel>> stockLogs = SpareStockViewModel.this.getStockLogs();
          GsonBuilder gsonBuilder = new GsonBuilder();
          gsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
          stockLogs.setValue(gsonBuilder.create().fromJson(jsonArray.toString(), new StockLogListToken().getType()));
        } catch (Exception e) {
          AssistHelper.companion.logException(e);
        }
      }
    };
    apiClient.sendRequest(ctx, sparePartsStockLogGrid, jsonObject, false, stockLogsCallback, 0, "");
    // Uses the same shared-field pattern as fetchStockList, but sends an empty tag.
    return this.stockLogList;
  }

  public final MutableLiveData<ArrayList<SpareStockLogModel>> getStockLogs() {
    return this.stockLogList;
  }
}
