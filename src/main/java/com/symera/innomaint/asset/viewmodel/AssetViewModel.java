/*
 * Holds the asset screen's data as lifecycle-aware LiveData. Each method posts a JSON body through
 * ApiClient.helper.postRequest to a URL taken from ApiUrls. Most request methods create a new
 * MutableLiveData per call and hand it to a small ResponseCallback class that sets the reply on
 * success; on error nothing is set. loadAssets, loadAssetHistory and loadAttachments instead work
 * with the fields assets, assetHistory and loading, which this view model keeps across calls, so a
 * later call replaces earlier results for everyone observing the getters. Replies are parsed with
 * Gson plus StringTypeAdapterFactory, using the TypeToken subclasses for the generic list types.
 */
package com.symera.innomaint.asset.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.attachment.download.AttachmentDownloader;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.feature.asset.model.AssetHistoryModel;
import com.symera.innomaint.feature.asset.model.AssetModel;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssetViewModel extends ViewModel {
    /**
     * Latest list from loadAssets; loadAssets and getAssets return this same instance, so
     * observers stay attached across reloads.
     */
    private MutableLiveData<ArrayList<AssetModel>> assets = new MutableLiveData<>();
    /**
     * Filled by loadAssetHistory, whose items also get derived name, status and color text.
     */
    private MutableLiveData<ArrayList<AssetHistoryModel>> assetHistory = new MutableLiveData<>();

    /**
     * Busy flag set TRUE when loadAssets or loadAttachments starts and set FALSE by their
     * callbacks; getLoading exposes it as mutable and observeLoading as read-only.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Posts jsonObject to the getAddDefectRatings URL with the fourth postRequest argument true
     * (the flag postJson calls showProgress), request code 0 and an empty tag; PassThroughCallback
     * later sets the whole reply on the fresh LiveData returned here.
     */
    public final LiveData<JSONObject> requestAssetSummary(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getAddDefectRatings(), jsonObject, true, new PassThroughCallback(result), 0, "");
        return result;
    }


    /**
     * Same pattern against the getCheckDefectTicket URL, with ForwardCallback setting the whole
     * reply.
     */
    public final LiveData<JSONObject> requestAssetDetail(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getCheckDefectTicket(), jsonObject, true, new ForwardCallback(result), 0, "");
        return result;
    }

    /**
     * Same pattern against getEquipmentAction; SafeForwardCallback logs any exception from setting
     * the value, and the result is returned as MutableLiveData, so callers can also write to it.
     */
    public final MutableLiveData<JSONObject> requestAssetCount(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getEquipmentAction(), jsonObject, true, new SafeForwardCallback(result), 0, "");
        return result;
    }

    public final MutableLiveData<ArrayList<AssetHistoryModel>> getAssetHistory() {
        return this.assetHistory;
    }

    /**
     * Posts to getAssetMaintenanceHistory without the progress flag and returns assetHistory at
     * once; the list arrives later in onSuccess, while onError ignores failures and leaves the
     * previous history in place.
     */
    public final MutableLiveData<ArrayList<AssetHistoryModel>> loadAssetHistory(Context ctx, JSONObject jsonObject) {
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getAssetMaintenanceHistory(), jsonObject, false, new ResponseCallback() {
            @Override
            public void onProgress(int requestCode) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onSuccess(int requestCode, JSONObject json) {
                try {
                    // Expects a response object holding a list array; a missing key throws
                    // JSONException, which the catch logs, and assetHistory keeps its old value.
                    JSONObject response = json.getJSONObject("response");
                    JSONArray list = response.getJSONArray("list");
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
                    // The list is stored first and then read back, so the text fields below are
                    // written on the very objects the LiveData holds; items are changed in place
                    // and no second setValue follows.
                    AssetViewModel.this.getAssetHistory().setValue(builder.create().fromJson(list.toString(), (new AssetHistoryListType()).getType()));
                    ArrayList<AssetHistoryModel> historyList = AssetViewModel.this.getAssetHistory().getValue();
                    // An empty array yields an empty list, and the loop then does nothing.
                    if (historyList != null) {

                        Iterator<AssetHistoryModel> iterator = historyList.iterator();
                        while (iterator.hasNext()) {
                            AssetHistoryModel assetHistoryModel = iterator.next();
                            String txtStatusColor;
                            // History type 1 is a ticket, anything else a scheduled maintenance
                            if (assetHistoryModel.getHistory_type() == 1) {
                                assetHistoryModel.setTxtName(TicketRules.companion.buildDefectTypeText(ctx, assetHistoryModel.getWorking_in_problem(), assetHistoryModel.getTicket_type(), assetHistoryModel.getMaintenance_name(), assetHistoryModel.is_schedule_ticket()));
                                assetHistoryModel.setTxtStatus(TicketRules.companion.getTicketStatusValue(ctx, assetHistoryModel.getReference_status(), assetHistoryModel.getWork_order_status(), assetHistoryModel.getPreApproval()));
                                // The argument order here differs from getTicketStatusValue above:
                                // preApproval comes before work_order_status, because each helper
                                // defines its own order.
                                txtStatusColor = TicketRules.companion.getTicketStatusColorText(
                                        ctx,
                                        assetHistoryModel.getReference_status(),
                                        assetHistoryModel.getPreApproval(),
                                        assetHistoryModel.getWork_order_status()
                                );

                                assetHistoryModel.setTxtStatusColor(txtStatusColor);
                            } else {
                                // Schedule rows use the maintenance name as it is, with no helper
                                // text.
                                assetHistoryModel.setTxtName(assetHistoryModel.getMaintenance_name());
                                assetHistoryModel.setTxtStatus(ScheduleTextHelper.formatter.getScheduleStatusText(assetHistoryModel.getReference_status(), assetHistoryModel.getAppointment_status(), assetHistoryModel.getSchedule_appointment_required(), assetHistoryModel.getSchedule_workorder_approval_required(), assetHistoryModel.getWork_order_status(), ctx));
                                // getStatusColorCode takes ctx first and appointment_status after
                                // the two required flags, unlike getScheduleStatusText above,
                                // which takes appointment_status second and ctx last.
                                txtStatusColor = ScheduleTextHelper.formatter.getStatusColorCode(ctx, assetHistoryModel.getReference_status(), assetHistoryModel.getSchedule_appointment_required(), assetHistoryModel.getSchedule_workorder_approval_required(), assetHistoryModel.getAppointment_status(), assetHistoryModel.getWork_order_status()
                                );
                                assetHistoryModel.setTxtStatusColor(txtStatusColor);
                            }
                        }
                    }
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }

            }
        }, 0, "");
        return this.assetHistory;
    }


    /**
     * Sets loading TRUE, posts to getEquipmentGridView with the caller's tag and returns assets,
     * which onSuccess later replaces with the parsed list.
     */
    public final LiveData<ArrayList<AssetModel>> loadAssets(final Context ctx, JSONObject jsonObject, String tag) {
        this.loading.setValue(Boolean.TRUE);
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getEquipmentGridView(), jsonObject, false, new ResponseCallback() {
            @Override
            public void onProgress(int requestCode) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
                // Each outcome (error, success or parse failure) sets loading back to FALSE, so
                // anything bound to it stops waiting.
                AssistHelper.companion.logThrowable(error);
                AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(int requestCode, JSONObject json) {
                try {
                    JSONObject response = json.getJSONObject("response");
                    JSONArray resultArray = response.getJSONArray("list");
                    // An empty list replaces the assets too, so a query with no results shows
                    // none.
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
                    // AssetListType supplies the generic type ArrayList<AssetModel>, which a plain
                    // class literal could not express to Gson.
                    AssetViewModel.this.getAssets().setValue(builder.create().fromJson(resultArray.toString(), (new AssetListType()).getType()));

                    AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                    AssetViewModel.this.getLoading().setValue(Boolean.FALSE);
                }

            }
        }, 0, tag);
        return this.assets;
    }

    public final MutableLiveData<ArrayList<AssetModel>> getAssets() {
        return this.assets;
    }

    /**
     * Unlike the other request methods, this one sets only the inner response object, through
     * ResponseBodyCallback, after posting to getAmcServiceBasedAsset.
     */
    public final LiveData<JSONObject> requestAssetStatus(Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getAmcServiceBasedAsset(), jsonObject, true, new ResponseBodyCallback(result), 0, "");
        return result;
    }

    /**
     * Posts to getDefectsList and forwards the whole reply through RawForwardCallback.
     */
    public final LiveData<JSONObject> requestAssetDocuments(final Context ctx, JSONObject jsonObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getDefectsList(), jsonObject, true, new RawForwardCallback(result), 0, "");
        return result;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Generic form of the request methods: posts reqObject to any url, lets the caller choose
     * showProgress, and UrlForwardCallback sets the whole reply.
     */
    public final MutableLiveData<JSONObject> postJson(Context ctx, JSONObject reqObject, String url, boolean showProgress) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, url, reqObject, showProgress, new UrlForwardCallback(result), 0, "");
        return result;
    }

    /**
     * Returns the attachments for ticketId from the local database, not from the reply: the call
     * to getInstallationDocs only parses the response array and passes it to AttachmentDownloader.
     */
    public final LiveData<List<AttachmentsModel>> loadAttachments(final Context ctx, JSONObject jsonObject, final int ticketId) {
        this.loading.setValue(Boolean.TRUE);

        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getInstallationDocs(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onProgress(int requestCode) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
            }

            @Override
            public void onError(int requestCode, Throwable error) {
            }

            @Override
            public void onSuccess(int requestCode, JSONObject json) {
                try {
                    // Here the response key holds an array directly, unlike the asset calls, where
                    // it wraps an object containing a list.
                    JSONArray resultArray = json.getJSONArray("response");
                    // Both an empty and a non-empty response clear loading here.
                    if (resultArray.length() == 0) {
                        loading.setValue(Boolean.FALSE);
                    } else {
                        String listStr = resultArray.toString();

                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
                        ArrayList<AttachmentsModel> list = builder.create().fromJson(listStr, (new AttachmentListType()).getType());
                        // The same ticketId and the value 2 are used in the getAttachments query
                        // below.
                        AttachmentDownloader.Companion.downloadAttachments(ctx, list, ticketId, 2);
                        loading.setValue(Boolean.FALSE);
                    }
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }

            }
        }, 0, "");

        this.loading.setValue(Boolean.TRUE);

        LiveData<List<AttachmentsModel>> data;
        InnomaintDatabase database = InnomaintDatabase.getInstance(ctx);
        TicketDao ticketDao;
        // The assignment inside the condition fetches the DAO once; a null database or DAO falls
        // through to data = null.
        if (database != null && (ticketDao = database.ticketDao()) != null) {
            data = ticketDao.getAttachments(ticketId, 2);
        } else {
            data = null;
        }
        // No null is returned: a missing database, a missing DAO or a null query result ends in
        // NullPointerException.
        if (data != null) {
            return data;
        } else {
            throw new NullPointerException();
        }

    }

    /**
     * Read-only view of the same loading instance that getLoading exposes as mutable.
     */
    public final LiveData<Boolean> observeLoading() {
        return this.loading;
    }

    /**
     * Posts reqObject to getRaiseGenericTicket and sets the whole reply through
     * ReportForwardCallback.
     */
    public final MutableLiveData<JSONObject> requestAssetReport(Context ctx, JSONObject reqObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getRaiseGenericTicket(), reqObject, true, new ReportForwardCallback(result), 0, "");
        return result;
    }


    /**
     * Posts to the same getRaiseGenericTicket URL as requestAssetReport; only the callback class
     * differs, and ExportForwardCallback also sets the whole reply unchanged.
     */
    public final MutableLiveData<JSONObject> requestAssetExport(Context ctx, JSONObject reqObject) {
        MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.postRequest(ctx, ApiUrls.companion.getInstance(false, ctx).getRaiseGenericTicket(), reqObject, true, new ExportForwardCallback(result), 0, "");
        return result;
    }
}
