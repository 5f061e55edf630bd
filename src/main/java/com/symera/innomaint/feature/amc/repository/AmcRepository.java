/*
 * Issues the AMC network requests and turns each reply into LiveData for the caller. Most request
 * methods create a fresh MutableLiveData, hand it to a small callback class and return it at once.
 * That callback sets the value when the request succeeds, and none of the callbacks set anything
 * on error. Cancel, detail and history publish only the nested "response" object, while the others
 * publish the whole reply. loadAmcList works differently: it parses the "response.list" array with
 * Gson, stamps each item with the tab type, inserts the items through TicketDao and returns the
 * DAO's LiveData, while the shared loading field tracks that request.
 */
package com.symera.innomaint.feature.amc.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.feature.amc.model.AmcModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * loading is the only state kept between calls. Every other method builds its own LiveData per
 * call, so two calls never share a result holder.
 */
public final class AmcRepository extends ViewModel {
    /**
     * Set true when loadAmcList starts. It is set back to false on success, on an empty list, on a
     * parse failure and on error.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Subclassing Guava's TypeToken captures the generic ArrayList<AmcModel> type, so Gson builds
     * AmcModel elements instead of generic maps.
     */
    static final class AmcListTypeToken extends TypeToken<ArrayList<AmcModel>> {
        AmcListTypeToken() {
        }
    }

    public final MutableLiveData<JSONObject> requestAmcCreate(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // The boolean and integer arguments go to ApiClient unchanged. Create, refresh, search,
        // update and loadAmcList pass 100, while cancel, detail, delete and history pass 0.
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getSaveAmcServiceQuote(), jsonObject, true, new CreateResponseCallback(liveData), 100, "");
        return liveData;
    }

    public final MutableLiveData<JSONObject> requestAmcRefresh(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Sends to the URL from getWorkGroupUsers with the boolean argument false, as loadAmcList
        // does and unlike the other requests.
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getWorkGroupUsers(), jsonObject, false, new RefreshResponseCallback(liveData), 100, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestAmcCancel(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Returns read-only LiveData. The callback publishes only the reply's "response" object,
        // so a reply without that key produces no value.
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getAmcRenewRequestUrl(), jsonObject, true, new CancelResponseCallback(liveData), 0, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestAssistDetail(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getAmcConfirmed(), jsonObject, true, new DetailResponseCallback(liveData), 0, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestAmcDelete(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // Sent to the URL from getSiteInspectionDetails. DeleteResponseCallback publishes the
        // whole reply with no try block around setValue.
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getSiteInspectionDetails(), jsonObject, true, new DeleteResponseCallback(liveData), 0, "");
        return liveData;
    }

    // The fetched list is stored in the database; the returned LiveData observes the stored rows.
    public final LiveData<List<AmcModel>> loadAmcList(final Context ctx, JSONObject jsonObject, String tag, final int type) {
        // Set before the request is issued, so loading is already true when any callback clears
        // it.
        this.loading.setValue(true);
        // With assist enabled the list comes from getAmcGridView, otherwise from
        // getAmcGridViewForQuoteUser. The caller's tag is forwarded as the last argument, where
        // the other requests pass an empty string.
        ApiClient.helper.request(ctx, AssistStatus.instance.isAssistEnabled(ctx) ? ApiUrls.Companion.getInstance(false, ctx).getAmcGridView() : ApiUrls.Companion.getInstance(false, ctx).getAmcGridViewForQuoteUser(), jsonObject, false, new ResponseCallback() {
            @Override
            public void onProgress(int tag) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
            }

            @Override
            public void onSuccess(int tag, JSONObject newJsObj) {
                try {
                    // Throws if either "response" or "list" is missing. The catch logs the
                    // exception and finally still clears loading.
                    JSONArray array = newJsObj.getJSONObject("response").getJSONArray("list");
                    // No DAO call is made for an empty list, so the stored rows are left
                    // unchanged.
                    if (array.length() == 0) {
                        AmcRepository.this.getLoading().setValue(false);
                    } else {
                        GsonBuilder builder = new GsonBuilder();
                        // The factory is registered before create(), so its adapters take part in
                        // parsing every element.
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        Gson gson = builder.create();
                        String jsonString = array.toString();
                        Object fromJson = gson.fromJson(jsonString, new AmcListTypeToken().getType());
                        ArrayList<AmcModel> amcList = (ArrayList) fromJson;
                        Iterator<AmcModel> it = amcList.iterator();
                        while (it.hasNext()) {
                            AmcModel model = it.next();
                            // Each model gets the type this call was made for. For example, a call
                            // with type 3 marks every parsed item 3, the same value passed to
                            // getAmcListByTabType below.
                            model.setTab_type(type);
                        }
                        InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(ctx);
                        if (database != null) {
                            TicketDao ticketDao = database.ticketDao();
                            if (ticketDao != null) {
                                ticketDao.insertAmcList(amcList);
                            }
                        }
                    }
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                } finally {
                    // Runs on every success path, including the empty case that already cleared
                    // loading and the exception case.
                    AmcRepository.this.getLoading().setValue(false);
                }
            }

            @Override
            public void onError(int tag, Throwable error) {
                // Errors only clear loading. Nothing is inserted, so the returned LiveData still
                // reflects whatever was stored before.
                AmcRepository.this.getLoading().setValue(false);
            }
        }, 100, tag);
        // Runs as soon as the request call returns and waits for no callback. Rows that onSuccess
        // inserts are reached through this same DAO LiveData.
        InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(ctx);
        if (database != null) {
            TicketDao ticketDao = database.ticketDao();
            if (ticketDao != null) {
                return ticketDao.getAmcListByTabType(type);
            }
        }
        // Null when the database or its DAO is unavailable, so callers must check before
        // observing.
        return null;
    }

    public final MutableLiveData<JSONObject> requestAmcUpdate(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getAssignToWorkGroup(), jsonObject, true, new UpdateResponseCallback(liveData), 100, "");
        return liveData;
    }

    public final MutableLiveData<JSONObject> requestAmcSearch(Context ctx, JSONObject jsonObject) {
        // The URL is chosen by assist status before the LiveData is created, and both branches use
        // the same callback.
        String url = AssistStatus.instance.isAssistEnabled(ctx) ? ApiUrls.Companion.getInstance(false, ctx).getAmcDetails() : ApiUrls.Companion.getInstance(false, ctx).getAmcServiceDetailsForQuoteUser();
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.request(ctx, url, jsonObject, true, new SearchResponseCallback(liveData), 100, "");
        return liveData;
    }

    public final LiveData<JSONObject> requestAmcHistory(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getInstance(false, ctx).getAmcRejectedByCustomer(), jsonObject, true, new HistoryResponseCallback(liveData), 0, "");
        return liveData;
    }

    /**
     * Mutable view of loading, written by the callbacks in loadAmcList.
     */
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Same object as getLoading, exposed as read-only LiveData for observers.
     */
    public final LiveData<Boolean> getLoadingState() {
        return this.loading;
    }

    /**
     * Create, refresh, search and update callbacks share this shape: the whole reply is published,
     * and any exception from setValue is logged.
     */
    public static final class CreateResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        CreateResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) {
            try {
                this.liveData.setValue(newJsObj);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

        /**
         * Errors are dropped, so observers of the returned LiveData get no value when the request
         * fails.
         */
        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class RefreshResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        RefreshResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) {
            try {
                this.liveData.setValue(newJsObj);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class CancelResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        CancelResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) throws JSONException {
            // getJSONObject throws JSONException when "response" is absent. onSuccess declares it,
            // so the exception propagates to the caller of the callback and no value is set.
            this.liveData.setValue(newJsObj.getJSONObject("response"));
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class DetailResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        DetailResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) throws JSONException {
            this.liveData.setValue(newJsObj.getJSONObject("response"));
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class DeleteResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        DeleteResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) {
            // Unlike the create, refresh, search and update callbacks, an exception from setValue
            // here is not caught.
            this.liveData.setValue(newJsObj);
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class HistoryResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        HistoryResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) throws JSONException {
            // Same handling as cancel and detail: only the nested "response" object reaches
            // observers.
            this.liveData.setValue(newJsObj.getJSONObject("response"));
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class SearchResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        SearchResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) {
            try {
                this.liveData.setValue(newJsObj);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }

    public static final class UpdateResponseCallback implements ResponseCallback {
        final MutableLiveData liveData;

        UpdateResponseCallback(MutableLiveData liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onProgress(int tag) {
            ResponseCallback.DefaultImpls.onProgressDefault(this, tag);
        }

        @Override
        public void onSuccess(int tag, JSONObject newJsObj) {
            try {
                this.liveData.setValue(newJsObj);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

        @Override
        public void onError(int tag, Throwable error) {
        }
    }
}
