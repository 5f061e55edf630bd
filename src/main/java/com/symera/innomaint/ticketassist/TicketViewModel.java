/*
 * Sends ticket-related JSON requests through ApiClient.helper.sendRequest and hands the replies to
 * the UI as LiveData. Most request methods create their own MutableLiveData, return it at once,
 * and fill it from the callback's onSuccess with either the whole reply or its "response" object.
 * The assign-user list goes into a field shared by all calls. Attachment and ticket requests do
 * not return network data: their replies are written to local storage, through the attachment
 * downloader or TicketDao.insertTickets, and the returned LiveData is a Room query over that
 * storage. loadingState is set true when either of those two requests starts and false on their
 * error or empty-reply paths.
 */
package com.symera.innomaint.ticketassist;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.ticket.model.AssignEnggListModel;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.attachment.download.AttachmentDownloader;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two fields below are the only state kept between calls; everything else lives in per-call
 * LiveData objects and anonymous callbacks.
 */
public final class TicketViewModel extends ViewModel {
    /**
     * Shared holder for the parsed assign-user list; fetchAssignEnggList writes to it and returns
     * this same instance, so every caller observes the latest parse.
     */
    private MutableLiveData<ArrayList<AssignEnggListModel>> assignEnggList = new MutableLiveData<>();
    /**
     * Starts with no value until fetchAttachmentsForTicket or fetchTickets sets it true; the same
     * object is exposed mutable by getLoadingState and read-only by observeLoadingState.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * Posts jsonObject to the getCustomerAcknowledged endpoint and returns a fresh LiveData that
     * receives the whole reply on success.
     */
    public final LiveData<JSONObject> fetchDetails(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getCustomerAcknowledged(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                // Progress handling is forwarded to the interface's shared default; the same line
                // appears in every callback in this class.
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    // LiveData.setValue must run on the main thread and throws otherwise; the
                    // catch logs such a failure instead of letting it escape the callback.
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Like fetchDetails, but the caller supplies the URL as the last argument; here setValue is
     * not wrapped in a try.
     */
    public final LiveData<JSONObject> postToUrl(Context ctx, final JSONObject reqJSON, String url) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, reqJSON, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                result.setValue(jsonResponse);
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts to the getTicketDetails endpoint and publishes the unmodified reply.
     */
    public final LiveData<JSONObject> fetchSummary(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketDetails(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts to the getTicketReopen endpoint; passes 89 as the sixth argument to sendRequest where
     * most calls here pass 0.
     */
    public final LiveData<JSONObject> fetchHistory(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketReopen(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                result.setValue(jsonResponse);
            }
        }, 89, "");
        return result;
    }

    /**
     * Posts to the getCloseTicket endpoint and publishes the unmodified reply, logging any
     * exception from setValue.
     */
    public final LiveData<JSONObject> fetchReport(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getCloseTicket(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Returns the field itself, not a copy, so callers can also set values that
     * fetchAssignEnggList observers will see.
     */
    public final MutableLiveData<ArrayList<AssignEnggListModel>> getAssignEnggList() {
        return this.assignEnggList;
    }

    /**
     * Mutable access to the shared loading flag; observeLoadingState returns the same object typed
     * as read-only LiveData.
     */
    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Posts to the getTicketSelfdiagnosis endpoint and publishes the unmodified reply.
     */
    public final LiveData<JSONObject> fetchSchedule(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketSelfdiagnosis(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts to the getUsersForAssign endpoint with false as the fourth argument and parses
     * response.users into the shared assignEnggList rather than a per-call LiveData.
     */
    public final LiveData<ArrayList<AssignEnggListModel>> fetchAssignEnggList(Context ctx, JSONObject jsonObject) {
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getUsersForAssign(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject newJsObj) {
                try {
                    // Both getters throw JSONException if "response" or "users" is absent; the
                    // catch below logs it and the list keeps its previous value.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("users");
                    MutableLiveData<ArrayList<AssignEnggListModel>> liveData = TicketViewModel.this.getAssignEnggList();
                    GsonBuilder builder = new GsonBuilder();
                    // NullToDashAdapterFactory is registered so the Gson instance built here
                    // applies that factory while reading every user entry.
                    builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                    // The anonymous TypeToken subclass captures ArrayList<AssignEnggListModel>, so
                    // Gson builds a typed list instead of raw maps.
                    liveData.setValue(builder.create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<AssignEnggListModel>>() {
                    }.getType()));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        // The field is returned before the request completes; observers get the parsed list later,
        // once onSuccess sets it.
        return this.assignEnggList;
    }

    /**
     * Posts to the getRaisedTicketComments endpoint with 100 as the sixth argument and publishes
     * the whole reply.
     */
    public final LiveData<JSONObject> fetchRemarks(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getRaisedTicketComments(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 100, "");
        return result;
    }

    /**
     * Posts to the getCancelTicket endpoint with 89 as the sixth argument; setValue is not wrapped
     * in a try here.
     */
    public final LiveData<JSONObject> fetchChecklist(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getCancelTicket(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                result.setValue(jsonResponse);
            }
        }, 89, "");
        return result;
    }

    /**
     * Requests a ticket's documents from getTicketInstallationDocs, parses installation and
     * breakdown entries, passes them to the downloader, and returns the DAO query for ticketId
     * with the same value 4 given to the downloader.
     */
    public final LiveData<List<AttachmentsModel>> fetchAttachmentsForTicket(final Context ctx, JSONObject jsonObject, final int ticketId) {
        // Set before sending so observers see loading even if the reply arrives quickly; onError
        // and the empty-breakdown branch set it back to false.
        this.loadingState.setValue(Boolean.TRUE);
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketInstallationDocs(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
                // Clears the loading flag on failure; nothing else runs, so the returned database
                // LiveData keeps whatever was stored before.
                TicketViewModel.this.getLoadingState().setValue(Boolean.FALSE);
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject newJsObj) {
                try {
                    ArrayList<AttachmentsModel> list = new ArrayList<>();
                    // Installation docs are parsed first, so they precede breakdown docs in the
                    // list handed to the downloader.
                    JSONArray installationDocArray = newJsObj.getJSONObject("response").getJSONArray("installation_docs");
                    list.addAll(TicketViewModel.this.parseInstallationDocs(installationDocArray));
                    JSONArray breakdownArray = newJsObj.getJSONObject("response").getJSONArray("breakdown_docs");
                    // On success the loading state is changed only when breakdown_docs is
                    // empty. Nothing here changes it on the non-empty path.
                    if (breakdownArray.length() == 0) {
                        TicketViewModel.this.getLoadingState().setValue(Boolean.FALSE);
                    } else {
                        list.addAll(TicketViewModel.this.parseBreakdownDocs(breakdownArray));
                    }
                    // Receives the merged list even when it is empty; a JSONException from either
                    // array or from a parser skips this call and is only logged.
                    AttachmentDownloader.Companion.downloadAttachments(ctx, list, ticketId, 4);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        // The response is handed to the downloader; the returned list is read from the local database
        InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(ctx);
        // Stays null if the database instance or its TicketDao is missing.
        LiveData<List<AttachmentsModel>> data;
        if (database == null) {
            data = null;
        } else {
            TicketDao dao = database.ticketDao();
            if (dao == null) {
                data = null;
            } else {
                data = dao.getAttachments(ticketId, 4);
            }
        }
        // Unlike fetchTickets, which returns null in that case, a missing database or DAO surfaces
        // here as a NullPointerException to the caller.
        if (data == null) {
            throw new NullPointerException();
        } else {
            return data;
        }
    }

    /**
     * Requests the ticket list from getTicketGridView, enriches and stores each ticket in Room,
     * and returns dao.getTickets(ticketId), which updates once the insert lands; tag is passed
     * through as sendRequest's last argument.
     */
    public final LiveData<List<TicketsModel>> fetchTickets(final Context ctx, JSONObject jsonObject, String tag, final int ticketId) {
        // Raised before the request; on success it is lowered here only for an empty list or a
        // caught exception.
        this.loadingState.setValue(Boolean.TRUE);
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketGridView(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
                TicketViewModel.this.getLoadingState().setValue(Boolean.FALSE);
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject newJsObj) {
                try {
                    // A missing "response" or "list" key throws and goes to the catch, which logs
                    // it and clears the loading flag.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    if (jsonArray.length() == 0) {
                        TicketViewModel.this.getLoadingState().setValue(Boolean.FALSE);
                    } else {
                        TicketRules.Companion rules = TicketRules.companion;
                        // The executive flag and contact number come from the whole reply, not
                        // from individual entries, so every ticket in this batch receives the same
                        // pair.
                        int isExecutive = rules.getExecutiveFlag(newJsObj);
                        String contactNo = rules.getExecutiveContactNo(newJsObj, isExecutive);

                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        // Gson materialises a List type as ArrayList, which this cast relies on; a
                        // null result, as Gson gives for a JSON null, skips storing entirely.
                        ArrayList<TicketsModel> ticketList = (ArrayList<TicketsModel>) builder.create().fromJson(jsonArray.toString(), new TypeToken<List<? extends TicketsModel>>() {
                        }.getType());

                        if (ticketList != null) {
                            int size = ticketList.size();
                            for (int i = 0; i < size; i++) {
                                // Each ticket goes through TicketRules.updateTicket with the
                                // requested ticketId before the executive fields are copied onto
                                // it.
                                rules.updateTicket(ctx, (TicketsModel) ticketList.get(i), ticketId);
                                ticketList.set(i, ticketList.get(i));
                                ticketList.get(i).set_executive(isExecutive);
                                ticketList.get(i).setExecutive_contact_no(contactNo);
                            }
                            // Tickets are stored locally and observed through the database
                            InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(ctx);
                            if (database != null) {
                                TicketDao dao = database.ticketDao();
                                if (dao != null) {
                                    // Inserting is what makes the returned getTickets LiveData
                                    // emit; the return only leaves the callback early, since
                                    // nothing follows it in this path.
                                    dao.insertTickets(ticketList);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                    // Any parse or rule failure clears the loading flag so the UI does not stay in
                    // a loading state after the error.
                    TicketViewModel.this.getLoadingState().setValue(Boolean.FALSE);
                }
            }
        }, 100, tag);
        // This query is built right after sending the request, before any reply, and returns null
        // when the database or DAO is unavailable.
        InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(ctx);
        if (database == null) {
            return null;
        }
        TicketDao dao = database.ticketDao();
        if (dao == null) {
            return null;
        }
        return dao.getTickets(ticketId);
    }

    /**
     * Posts to the getTechnicianSolutionUrl endpoint and publishes only the reply's "response"
     * object; a reply without it is logged and posts nothing.
     */
    public final LiveData<JSONObject> fetchProfile(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTechnicianSolutionUrl(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse.getJSONObject("response"));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Same object as getLoadingState, typed so observers cannot set it.
     */
    public final LiveData<Boolean> observeLoadingState() {
        return this.loadingState;
    }

    /**
     * Note the argument order: url comes before the JSON body here, the reverse of postToUrl and
     * requestJsonFromUrl; publishes only the reply's "response" object.
     */
    public final LiveData<JSONObject> postJsonToUrl(Context ctx, String url, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse.getJSONObject("response"));
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts to the getUpdateServiceEngineerStatus endpoint and publishes the reply's "response"
     * object.
     */
    public final LiveData<JSONObject> fetchOverview(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getUpdateServiceEngineerStatus(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) throws JSONException {
                // getJSONObject throws JSONException when "response" is missing; it is not caught
                // here and leaves onSuccess, which the throws clause permits.
                result.setValue(jsonResponse.getJSONObject("response"));
            }
        }, 89, "");
        return result;
    }

    /**
     * Maps each breakdown entry to an AttachmentsModel, then overwrites its name and path from
     * ticket_files_name and ticket_files_location.
     */
    public final ArrayList<AttachmentsModel> parseBreakdownDocs(JSONArray breakdownArray) throws JSONException {
        ArrayList<AttachmentsModel> list = new ArrayList<>();
        int size = breakdownArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = breakdownArray.getJSONObject(i);
            GsonBuilder builder = new GsonBuilder();
            // Uses StringTypeAdapterFactory, whereas installation docs use
            // NullToDashAdapterFactory, so the two arrays are read with different Gson adapters.
            builder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
            AttachmentsModel attachments = (AttachmentsModel) builder.create().fromJson(obj.toString(), new TypeToken<AttachmentsModel>() {
            }.getType());
            // getString throws JSONException if either key is absent, abandoning the whole list;
            // the caller in fetchAttachmentsForTicket logs it and skips the download.
            attachments.setFiles_name(obj.getString("ticket_files_name"));
            attachments.setFile_path(obj.getString("ticket_files_location"));
            list.add(attachments);
        }
        return list;
    }

    /**
     * Maps each installation entry to an AttachmentsModel, setting its file path from
     * files_location for .jpg and .png names; an empty array returns an empty list.
     */
    public final ArrayList<AttachmentsModel> parseInstallationDocs(JSONArray installationDocArray) throws JSONException {
        ArrayList<AttachmentsModel> list = new ArrayList<>();
        if (installationDocArray.length() > 0) {
            int size = installationDocArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = installationDocArray.getJSONObject(i);
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                AttachmentsModel attachments = (AttachmentsModel) builder.create().fromJson(obj.toString(), new TypeToken<AttachmentsModel>() {
                }.getType());
                // A null name becomes an empty string so endsWith below cannot throw; an empty
                // name matches neither suffix.
                String str = attachments.getFiles_name();
                if (str == null) {
                    str = "";
                }
                // Image files use their location as the file path
                if (str.endsWith(".jpg") || str.endsWith(".png")) {
                    // The check is case-sensitive: "site.jpg" gets files_location as its path,
                    // while "site.JPG" or "plan.pdf" keep whatever file_path Gson parsed.
                    attachments.setFile_path(attachments.getFiles_location());
                }
                list.add(attachments);
            }
        }
        return list;
    }

    /**
     * Posts to the getBreakdownTicketReopen endpoint and publishes the reply's "response" object;
     * a missing key throws out of onSuccess uncaught.
     */
    public final LiveData<JSONObject> fetchTicketStatus(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getBreakdownTicketReopen(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) throws JSONException {
                result.setValue(jsonResponse.getJSONObject("response"));
            }
        }, 89, "");
        return result;
    }

    /**
     * Posts to the getTicketSpareReceived endpoint and publishes the reply's "response" object,
     * with the same uncaught JSONException as fetchTicketStatus.
     */
    public final LiveData<JSONObject> fetchTicketHistory(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketSpareReceived(), jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) throws JSONException {
                result.setValue(jsonResponse.getJSONObject("response"));
            }
        }, 89, "");
        return result;
    }

    /**
     * Posts the body to a caller-given URL, taken as the last argument, with 100 as the sixth
     * sendRequest argument, and publishes the whole reply.
     */
    public final LiveData<JSONObject> requestJsonFromUrl(Context ctx, final JSONObject jsonObject, String url) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 100, "");
        return result;
    }

    /**
     * Posts to the getTicketTrackingInfo endpoint with false as the fourth argument where most
     * calls pass true; publishes the whole reply.
     */
    public final LiveData<JSONObject> fetchAssignments(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketTrackingInfo(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

    /**
     * Posts to the getTicketWorkLog endpoint, also with false as the fourth argument, and
     * publishes the whole reply, logging any setValue failure.
     */
    public final LiveData<JSONObject> fetchFeedback(Context ctx, final JSONObject jsonObject) {
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.helper.sendRequest(ctx, ApiUrls.Companion.getInstance(false, ctx).getTicketWorkLog(), jsonObject, false, new ResponseCallback() {

            @Override
            public void onError(int type, Throwable error) {
            }

            @Override
            public void onProgress(int type) {
                ResponseCallback.DefaultImpls.onProgressDefault(this, type);
            }

            @Override
            public void onSuccess(int type, JSONObject jsonResponse) {
                try {
                    result.setValue(jsonResponse);
                } catch (Exception e) {
                    AssistHelper.companion.logException(e);
                }
            }
        }, 0, "");
        return result;
    }

}
