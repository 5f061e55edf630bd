/*
 * Backs the ticket-assist screens with LiveData. Each ticket action (accept, reject, check-in,
 * check-out, fixed) sends its request when online, with a callback filling a fresh LiveData.
 * Offline with offline mode on, it stores a TicketSyncListBean, calls startOrStopSyncService and
 * posts a locally built reply at once; offline with offline mode off, it shows a toast and returns
 * the LiveData unset. The read calls also return fresh LiveData, except solution banks, which
 * share one field, and tickets, which come from the database that a network refresh overwrites.
 * One isLoading flag is shared by mapLocation and both list fetches.
 */
package com.symera.innomaint.ticketassist;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.feature.ticket.model.SolutionBankModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketAssistViewModel extends ViewModel {
    /**
     * A single shared holder that every fetchSolutionBanks call returns. Each successful non-empty
     * fetch replaces its value, while an empty list or a failure keeps the previous one.
     */
    private final MutableLiveData<ArrayList<SolutionBankModel>> solutionBanks = new MutableLiveData<>();
    /**
     * Set true by mapLocation, fetchSolutionBanks and fetchTickets, and set false only on the two
     * list fetches' error and empty-list paths. getLoading and getLoadingState both return this
     * same object.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Online, the caller's JSON goes to the accept endpoint unchanged and AcceptCallback fills the
     * result later. Offline, only a small sync record is queued, and a reply is posted
     * synchronously before this method returns.
     */
    public final LiveData<JSONObject> acceptTicket(final Context ctx, JSONObject jsonObject, final SETicketsModel techTicketModel) throws JSONException {
        final MutableLiveData result = new MutableLiveData<>();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getAcceptAssignedTickets(), jsonObject, true, new AcceptCallback(result), 0, "");
        } else {
            // Without offline mode the returned LiveData is never set, so an observer receives no
            // value at all rather than an error.
            if (!new AppPreferences(ctx).isOfflineModeEnabled()) {
                AppHelper.utils.showToast(ctx, AssistHelper.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                return result;
            }
            // Offline: queue the action for a later sync and answer locally
            JSONObject syncJson = new JSONObject();
            // tentative_date_time is the only field copied from the request, and only when it is
            // present; a body without it queues just date_time.
            if (jsonObject.has("tentative_date_time")) {
                syncJson.put("tentative_date_time", jsonObject.get("tentative_date_time"));
            }
            syncJson.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
            // A null database skips the insert, yet the sync service call and the local success
            // reply still happen, so the action is reported as accepted without being stored.
            TicketDao dao = db != null ? db.ticketDao() : null;
            if (dao != null) {
                String jsonData = syncJson.toString();
                // The action tag differs per method (accept, reject, check_in, check_out, fixed).
                // The ticket id, engineer id and type come from techTicketModel, which must not be
                // null on this path.
                dao.insert(new TicketSyncListBean(jsonData, techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "accept", 0, new Date()));
            }
            AssistHelper.Companion.startOrStopSyncService(ctx);
            JSONObject response = new JSONObject();
            response.put("downtime", false);
            // The message is a string key of the same kind passed to getLocalizedString, not
            // display text.
            response.put("message", "ASSIST_THE_TICKET_HAS_BEEN_ACCEPTED_SUCCESSFULLY");
            result.setValue(response);
        }
        return result;
    }

    public final LiveData<JSONObject> rejectTicket(final Context ctx, JSONObject jsonObject, final SETicketsModel techTicketModel) throws JSONException {
        final MutableLiveData result = new MutableLiveData<>();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getRejectAssignedTickets(), jsonObject, true, new RejectCallback(result), 0, "");
        } else {
            if (!new AppPreferences(ctx).isOfflineModeEnabled()) {
                AppHelper.utils.showToast(ctx, AssistHelper.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                return result;
            }
            JSONObject syncJson = new JSONObject();
            // Unlike accept's optional field, this one is required: get throws JSONException when
            // reason_to_reject is missing, and the method exits before anything is queued.
            syncJson.put("reason_to_reject", jsonObject.get("reason_to_reject"));
            syncJson.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
            TicketDao dao = db != null ? db.ticketDao() : null;
            if (dao != null) {
                String jsonData = syncJson.toString();
                dao.insert(new TicketSyncListBean(jsonData, techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "reject", 0, new Date()));
            }
            AssistHelper.Companion.startOrStopSyncService(ctx);
            JSONObject response = new JSONObject();
            response.put("assign_status", 18);
            response.put("message", "ASSIST_TICKET_HAS_BEEN_REJECTED");
            result.setValue(response);
        }
        return result;
    }

    public final LiveData<JSONObject> checkInTicket(final Context ctx, JSONObject jsonObject, final SETicketsModel techTicketModel) throws JSONException {
        final MutableLiveData result = new MutableLiveData<>();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getTicketsCheckIn(), jsonObject, true, new CheckInCallback(result), 0, "");
        } else {
            if (!new AppPreferences(ctx).isOfflineModeEnabled()) {
                AppHelper.utils.showToast(ctx, AssistHelper.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                return result;
            }

            // Offline check-in edits the caller's own JSONObject: id is removed and two timestamps
            // are added, and the whole object then becomes the queued payload.
            jsonObject.remove("id");
            jsonObject.put("checkin_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            // These are two separate clock reads, so checkin_time and date_time can differ if a
            // second boundary passes between them.
            jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
            TicketDao dao = db != null ? db.ticketDao() : null;
            if (dao != null) {
                String jsonData = jsonObject.toString();
                dao.insert(new TicketSyncListBean(jsonData, techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "check_in", 0, new Date()));
            }
            AssistHelper.Companion.startOrStopSyncService(ctx);
            JSONObject response = new JSONObject();
            response.put("checkin_time", "");
            response.put("total_time", "");
            // Negative placeholder id until the server assigns a real one
            response.put("checkin_id", kotlin.ranges.RangesKt.random(new kotlin.ranges.IntRange(-1000, -1), kotlin.random.Random.Default));
            response.put("message", "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY");
            result.setValue(response);
        }
        return result;
    }

    public final LiveData<JSONObject> checkOutTicket(final Context ctx, JSONObject jsonObject, final SETicketsModel techTicketModel) throws JSONException {
        final MutableLiveData result = new MutableLiveData<>();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getTicketsCheckOut(), jsonObject, true, new CheckOutCallback(result), 0, "");
        } else {
            if (!new AppPreferences(ctx).isOfflineModeEnabled()) {
                AppHelper.utils.showToast(ctx, AssistHelper.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                return result;
            }

            // Like check-in, this mutates the caller's object; ticket_status and id are left out
            // of the queued payload.
            jsonObject.remove("ticket_status");
            jsonObject.remove("id");
            jsonObject.put("checkout_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
            TicketDao dao = db != null ? db.ticketDao() : null;
            if (dao != null) {
                String jsonData = jsonObject.toString();
                dao.insert(new TicketSyncListBean(jsonData, techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "check_out", 0, new Date()));
            }
            AssistHelper.Companion.startOrStopSyncService(ctx);
            JSONObject response = new JSONObject();
            response.put("message", "ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY");
            result.setValue(response);
        }
        return result;
    }

    /**
     * Uses the same online/offline split as the other actions, with UpdateStatusCallback on the
     * online path and the action tag fixed on the offline path.
     */
    public final LiveData<JSONObject> updateStatus(final Context ctx, JSONObject jsonObject, final SETicketsModel techTicketModel) throws JSONException {
        final MutableLiveData result = new MutableLiveData<>();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getTicketFixed(), jsonObject, true, new UpdateStatusCallback(result), 0, "");
        } else {
            if (!new AppPreferences(ctx).isOfflineModeEnabled()) {
                AppHelper.utils.showToast(ctx, AssistHelper.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
                return result;
            }

            jsonObject.remove("id");
            jsonObject.put("date_time", AppHelper.utils.getCurrentDateString("yyyy-MM-dd HH:mm:ssZ"));
            // A negative check-in id is only a local placeholder
            if (jsonObject.getInt("checkin_id") < 0) {
                jsonObject.remove("checkin_id");
            }
            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
            TicketDao dao = db != null ? db.ticketDao() : null;
            if (dao != null) {
                String jsonData = jsonObject.toString();
                dao.insert(new TicketSyncListBean(jsonData, techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "fixed", 0, new Date()));
            }
            AssistHelper.Companion.startOrStopSyncService(ctx);
            JSONObject response = new JSONObject();
            // ticket_status is read after the insert and the sync call. If it is missing, get
            // throws with the row already stored and no reply posted.
            response.put("ticket_status", jsonObject.get("ticket_status"));
            response.put("message", "ASSIST_STATUS_UPDATED_SUCCESSFULLY");
            result.setValue(response);
        }
        return result;
    }

    /**
     * The mutable view of isLoading, which the callbacks in this class use to clear the flag.
     */
    public final MutableLiveData<Boolean> getLoading() {
        return this.isLoading;
    }

    /**
     * Returns the same shared instance that fetchSolutionBanks fills and returns.
     */
    public final MutableLiveData<ArrayList<SolutionBankModel>> getSolutionBanks() {
        return this.solutionBanks;
    }

    /**
     * Unlike the ticket actions, this makes no connectivity check. isLoading is raised here, and
     * LocationCallback never touches it.
     */
    public final LiveData<JSONObject> mapLocation(Context ctx, JSONObject jsonObject) {
        this.isLoading.setValue(true);
        MutableLiveData result = new MutableLiveData<>();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getAssetTracking(), jsonObject, true, new LocationCallback(result), 0, "");
        return result;
    }

    /**
     * Uses ReportCallback, which posts the whole reply rather than only "response", so observers
     * can read the status beside the server's message.
     */
    public final LiveData<JSONObject> fetchRecord(Context ctx, JSONObject jsonObject) {
        MutableLiveData result = new MutableLiveData();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getOtpVerification(), jsonObject, true, new ReportCallback(result), 0, "");
        return result;
    }

    /**
     * FetchCallback posts only the reply's "response" object; a failed request leaves the result
     * unset.
     */
    public final LiveData<JSONObject> fetchStatus(Context ctx, JSONObject jsonObject) {
        MutableLiveData result = new MutableLiveData();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getOtpResend(), jsonObject, true, new FetchCallback(result), 0, "");
        return result;
    }

    /**
     * RawResponseCallback posts the full reply, unlike fetchDetails and fetchStatus, which unwrap
     * "response".
     */
    public final LiveData<JSONObject> fetchReport(Context ctx, JSONObject jsonObject) {
        MutableLiveData result = new MutableLiveData();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getServiceEngineerTicketGetAction(), jsonObject, true, new RawResponseCallback(result), 0, "");
        return result;
    }

    /**
     * Returns the shared solutionBanks LiveData immediately and fills it when the reply arrives.
     * The caller's tag is passed through to the request, where the other calls pass an empty
     * string.
     */
    public final LiveData<ArrayList<SolutionBankModel>> fetchSolutionBanks(Context ctx, JSONObject jsonObject, String tag) {
        this.isLoading.setValue(true);
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getSolutionBankUrl(), jsonObject, false, new ResponseCallback() {
            @Override
            public void onProgress(int i) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, i);
            }

            @Override
            public void onError(int i, Throwable error) {
                TicketAssistViewModel.this.getLoading().setValue(false);
            }

            @Override
            public void onSuccess(int i, JSONObject newJsObj) {
                try {
                    // A reply without response.list throws; the catch logs it and isLoading stays
                    // true.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    // An empty list clears the loading flag and keeps whatever list was posted
                    // before; this path and onError are the only places the flag is cleared.
                    if (jsonArray.length() == 0) {
                        TicketAssistViewModel.this.getLoading().setValue(false);
                        return;
                    }
                    MutableLiveData<ArrayList<SolutionBankModel>> solutionBankLiveData = TicketAssistViewModel.this.getSolutionBanks();
                    GsonBuilder builder = new GsonBuilder();
                    // The factory is registered on the builder before create(), because the Gson
                    // instance it builds is fixed.
                    builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                    // The TypeToken subclass carries the generic element type, so Gson builds
                    // SolutionBankModel objects instead of untyped maps.
                    solutionBankLiveData.setValue(builder.create().fromJson(jsonArray.toString(), new SolutionBankListTypeToken().getType()));
                } catch (Exception exception) {
                    AssistHelper.Companion.logException(exception);
                }
            }
        }, 0, tag);
        return this.solutionBanks;
    }

    /**
     * DetailsCallback unwraps "response"; no connectivity check is made first.
     */
    public final LiveData<JSONObject> fetchDetails(Context ctx, JSONObject jsonObject) {
        MutableLiveData result = new MutableLiveData();
        ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getDownTimeDetails(), jsonObject, true, new DetailsCallback(result), 0, "");
        return result;
    }

    /**
     * Offline, no request is sent, no toast is shown and nothing is queued; the caller just gets a
     * LiveData that is never set.
     */
    public final LiveData<JSONObject> fetchStatusReport(Context ctx, JSONObject jsonObject) {
        MutableLiveData result = new MutableLiveData();
        if (new NetworkChecker(ctx).isOnline()) {
            ApiClient.helper.request(ctx, ApiUrls.Companion.getUrls(false, ctx).getTicketRequestForSupport(), jsonObject, true, new StatusCallback(result), 0, "");
        }
        return result;
    }

    public final LiveData<Boolean> getLoadingState() {
        return this.isLoading;
    }

    /**
     * Returns the database's ticket LiveData for type i whether or not a refresh starts. When
     * online, the server list is bound by TicketRules and written through replaceAll into the same
     * DAO. Returns null when no database is available.
     */
    public final LiveData<List<SETicketsModel>> fetchTickets(final Context ctx, JSONObject jsonObject, String tag, int i) {
        this.isLoading.setValue(true);
        if (new NetworkChecker(ctx).isOnline()) {
            String url = ApiUrls.Companion.getUrls(false, ctx).getEngineersTickets();
            // Copied into a final local because the callback methods' own parameters are named i
            // and would shadow the outer i.
            final int i2 = i;
            ApiClient.helper.request(ctx, url, jsonObject, false, new ResponseCallback() {
                @Override
                public void onProgress(int i) {
                    ResponseCallback.DefaultImpls.onProgressDefault(this, i);
                }

                @Override
                public void onError(int i, Throwable error) {
                    TicketAssistViewModel.this.getLoading().setValue(false);
                }

                @Override
                public void onSuccess(int i, JSONObject newJsObj) {
                    try {
                        // A missing response.list throws and is logged, which leaves isLoading
                        // true and the stored tickets untouched.
                        JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                        // An empty server list clears loading and returns before replaceAll, so
                        // the stored tickets are kept rather than emptied.
                        if (jsonArray.length() == 0) {
                            TicketAssistViewModel.this.getLoading().setValue(false);
                            return;
                        }
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        ArrayList ticketList = (ArrayList) builder.create().fromJson(jsonArray.toString(), new TicketListTypeToken().getType());
                        if (ticketList != null) {
                            // Walks every index: for size 3 it binds indices 0, 1 and 2, then
                            // breaks once index + 1 reaches 3. Each model is bound with the
                            // requested type i2 and written back to the same slot.
                            int index = 0;
                            int size = ticketList.size();
                            if (size > 0) {
                                while (true) {
                                    TicketRules.Companion companion = TicketRules.Companion;
                                    Context context = ctx;
                                    Object obj = ticketList.get(index);
                                    SETicketsModel model = (SETicketsModel) obj;
                                    companion.bindServiceTicket(context, model, i2);
                                    ticketList.set(index, model);
                                    if (index + 1 >= size) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
                            TicketDao dao = db != null ? db.ticketDao() : null;
                            // With no database the bound list is discarded, and this success path
                            // does not clear the loading flag.
                            if (dao != null) {
                                dao.replaceAll(ticketList);
                            }
                        }
                    } catch (Exception exception) {
                        AssistHelper.Companion.logException(exception);
                    }
                }
            }, 0, tag);
        }
        // Reads from the database regardless of connectivity, so offline callers still get the
        // stored tickets for type i.
        InnomaintDatabase db = InnomaintDatabase.Companion.getDatabase(ctx);
        TicketDao dao = db != null ? db.ticketDao() : null;
        if (dao != null) {
            return dao.getTicketsByType(i);
        }
        // Callers must handle a null return when getDatabase yields null.
        return null;
    }
}
