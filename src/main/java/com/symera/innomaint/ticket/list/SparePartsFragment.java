/*
 * Shows one service engineer ticket's spare parts in a list, lets the user add, edit and delete
 * them, and sends the active parts to the server in one submit; active means a part whose request
 * id is 0 or equals sparePartsRequestId. onViewCreated takes the ticket from the host activity's
 * intent and posts request 134, and onSuccess routes server replies by request code: 133 for a
 * delete, 134 for the load and 135 for the submit. Every step reads or changes the single
 * spareParts list that also backs the adapter, while submit, counts, cost, duplicate lookup and
 * the add screen look only at active parts. Adding and editing happen in
 * AddTicketSparePartsActivity and return through onActivityResult as 49 and 150. A submit goes
 * from onClick through a summary and a confirm dialog to submitSpareParts, and a successful 135
 * reply finishes the host activity with the new ticket status.
 */
package com.symera.innomaint.ticket.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.SparePartsLayoutBinding;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.feature.ticket.model.SparePartsModel;
import com.symera.innomaint.feature.ticket.model.SpareRequestModel;
import com.symera.innomaint.feature.ticket.model.TicketReqSpareModel;
import com.symera.innomaint.feature.ticket.model.TicketSpareModel;
import com.symera.innomaint.feature.ticket.spare_request.activity.AddTicketSparePartsActivity;
import com.symera.innomaint.ticket.adapter.SpareRequestAdapter;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.location.LocationAddressFragment;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;
import com.symera.innomaint.utils.views.DividerItemDecoration;
import com.symera.innomaint.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists, edits and submits the spare parts of a service engineer ticket.
 */
public final class SparePartsFragment extends LocationAddressFragment
        implements View.OnClickListener,
                   ResponseCallback,
                   SpareRequestAdapter.OnSpareClickListener {
    public static final Companion Companion = new Companion();

    /**
     * Emptied by clearViewCache when the view is destroyed; null means there is nothing to clear.
     */
    private HashMap                          viewCache;
    /**
     * Set in onCreateView; every later view change, including those made from network callbacks,
     * goes through it.
     */
    private SparePartsLayoutBinding          binding;
    /**
     * Built in onViewCreated over this same spareParts object, so list edits appear only after
     * notifyDataSetChanged.
     */
    private SpareRequestAdapter              adapter;
    /**
     * Comes from the host intent's "ticket_bean" extra, or is an empty SETicketsModel when that
     * extra is absent.
     */
    private SETicketsModel                   ticketBean;
    /**
     * Holds the parts of every loaded request plus locally added rows. The adapter shows all of
     * them, but submit, counts and cost use only the active ones.
     */
    private ArrayList<TicketSpareModel>      spareParts = new ArrayList<>();
    /**
     * Index saved by deleteSparePart and removed when the 133 reply succeeds. Only one index is
     * held, so a second delete sent before the first reply overwrites it.
     */
    private int                              pendingRemovePosition = -1;
    /**
     * Stays 0 until loadSpareParts meets a request whose status passes isAssetStatus. Together
     * with 0, it decides which parts count as active.
     */
    private int                              sparePartsRequestId;
    /**
     * Status of that same request, 0 until it is set. isEditableStatus checks it to decide whether
     * adding is allowed.
     */
    private int                              requestStatus;

    /**
     * Factory holder. newInstance attaches an empty argument bundle, so the fragment reads its
     * ticket from the host intent, not from arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        public final SparePartsFragment newInstance() {
            SparePartsFragment fragment = new SparePartsFragment();
            Bundle             args     = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Builds the submit body from the active parts and posts it as request 135. The body is fully
     * built before the empty check, so with no active parts it shows a toast and sends nothing.
     */
    private final void submitSpareParts() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", ticketBean.getId());
            // Latitude and longitude come from LocationAddressFragment and are sent as strings.
            obj.put("check_lat", String.valueOf(getLatitude()));
            obj.put("check_long", String.valueOf(getLongitude()));
            obj.put("checkin_id", String.valueOf(ticketBean.isAlreadyCheckedIn()));
            obj.put("sparepartsRequestID", sparePartsRequestId);
            // Sends 1 only when every active part has status 1; otherwise sends 2.
            obj.put("spareparts_request_status", computeSubmitStatus());
            // Sum of the active parts' parsed total_cost strings; see sumSpareCost.
            obj.put("spare_parts_total_cost", sumSpareCost());
            JSONArray spareArr = new JSONArray();
            int sparePartsSize = spareParts.size();
            for (int i = 0; i < sparePartsSize; i++) {
                TicketSpareModel spareModel = spareParts.get(i);
                // only parts of the current request or of no request yet
                if (spareModel.getTicketReqSpareBean().getSparepartsRequestID() == 0 || spareModel.getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) {
                    TicketSpareModel activePart = spareParts.get(i);
                    JSONObject sObj = new JSONObject();
                    sObj.put("id", activePart.getId());
                    sObj.put("spareparts_details_id", activePart.getSpareparts_details_id());
                    sObj.put("spare_parts_name", activePart.getSpare_parts_name());
                    int partStatus = activePart.getSpareparts_request_status();
                    // A part with status 7 is sent as 3. The local list keeps 7, so each submit
                    // maps it again.
                    if (partStatus == 7) {
                        partStatus = 3;
                    }
                    sObj.put("spareparts_request_status", partStatus);
                    // The strings qty, unit_cost and total_cost are sent as numbers parsed by
                    // parseDoubleOrZero.
                    sObj.put("qty", AppHelper.utils.parseDoubleOrZero(activePart.getQty()));
                    sObj.put("unit_cost", AppHelper.utils.parseDoubleOrZero(activePart.getUnit_cost()));
                    sObj.put("total_cost", AppHelper.utils.parseDoubleOrZero(activePart.getTotal_cost()));
                    spareArr.put(sObj);
                }
            }
            obj.put("spare_parts_details", spareArr);
            if (spareArr.length() == 0) {
                AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ADD_SPARE_PARTS"));
                return;
            }
            // Request code 135 sends the reply to the submit branch of onSuccess, which returns
            // the ticket status and finishes the host activity.
            ApiClient.helper.sendRequest(requireActivity(), ApiUrls.Companion.getInstance(false, requireActivity()).getTicketSparePartsRequest(), obj, true, this, 135, "");
        } catch (JSONException e) {
            // Only the put calls throw here; when they do, the error is logged and no request is
            // sent.
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Returns the index of the first active part with the same spare_id, or -1 when there is none.
     * Example: if active parts with spare ids 5 and 9 sit at indexes 0 and 1, picking spare 9
     * returns 1. A part from another request with the same spare_id is skipped, so picking that
     * spare adds a new row.
     */
    private final int findSparePosition(SparePartsModel bean) {
        int size = spareParts.size();
        for (int i = 0; i < size; i++) {
            TicketSpareModel part = spareParts.get(i);
            if ((part.getTicketReqSpareBean().getSparepartsRequestID() == 0 || part.getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) && part.getSpare_id() == bean.getSpare_id()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks before deleting a part that is already saved on the server. position is captured when
     * the dialog is built, so Yes acts on whatever part sits at that index at click time.
     */
    private final void showDeleteConfirm(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_SPARE_PART"));
        builder.setPositiveButton(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_YES"), (dialog, id) -> {
            dialog.cancel();
            // The part's details id and its own request id identify the server row to remove.
            deleteSparePart(spareParts.get(position).getSpareparts_details_id(), spareParts.get(position).getTicketReqSpareBean().getSparepartsRequestID(), position);
        });
        builder.setNegativeButton(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_NO"), CancelClickListener.instance);
        AlertDialog alert = builder.create();
        // Back presses and outside taps do not close the dialog, so only Yes or No ends it.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Posts a removal as request 133. The row stays in the list until onSuccess confirms, and it
     * is then removed by the index saved here.
     */
    private final void deleteSparePart(int sparepartsDetailsId, int requestId, int position) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", sparepartsDetailsId);
            obj.put("spare_parts_request_id", requestId);
            // The index must be stored before sending, because the 133 success branch reads it.
            pendingRemovePosition = position;
            ApiClient.helper.sendRequest(requireActivity(), ApiUrls.Companion.getInstance(false, requireActivity()).getRemoveSparePartsRequest(), obj, true, this, 133, "");
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Returns a new list of the active parts in their current order. It is passed to the add
     * screen as "added_spare_list".
     */
    private final ArrayList<TicketSpareModel> getActiveSpareParts() {
        ArrayList<TicketSpareModel> filtered = new ArrayList<>();
        int sparePartsSize = spareParts.size();
        for (int i = 0; i < sparePartsSize; i++) {
            TicketSpareModel spareModel = spareParts.get(i);
            if (spareModel.getTicketReqSpareBean().getSparepartsRequestID() == 0 || spareModel.getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) {
                filtered.add(spareModel);
            }
        }
        return filtered;
    }

    /**
     * Serializes the ticket with NullToDashAdapterFactory registered. The add and edit screens
     * receive it as the "json_object" extra.
     */
    private final String serializeTicketBean() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        Gson gson = builder.create();
        String json = gson.toJson(ticketBean, new TicketBeanTypeToken().getType());
        return json;
    }

    /**
     * Posts obj, which holds only the ticket id, as request 134. Its reply fills the list through
     * loadSpareParts.
     */
    private final void fetchSpareParts(JSONObject obj) {
        try {
            ApiClient.helper.sendRequest(requireActivity(), ApiUrls.Companion.getInstance(false, requireActivity()).getPendingSpareParts(), obj, false, this, 134, "");
        } catch (Exception e) {
            // the request helper does not declare JSONException but may still throw it
            if (!(e instanceof JSONException)) {
                // Any exception other than JSONException is passed on unchanged.
                throw e;
            }
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Counts the active parts: status 7 or 2 counts as requested, and any other status counts as
     * replaced. Example: active statuses 7, 2 and 1 give requested 2 and replaced 1. The two
     * counts add up to the number of active parts, so both are 0 only when there are none.
     */
    private final JSONObject buildSubmitSummary() throws JSONException {
        JSONObject obj = new JSONObject();
        int totalRequested = 0;
        int totalReplaced = 0;
        Iterator it = spareParts.iterator();
        while (it.hasNext()) {
            TicketSpareModel spare = (TicketSpareModel) it.next();
            if (spare.getTicketReqSpareBean().getSparepartsRequestID() == 0 || spare.getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) {
                if (spare.getSpareparts_request_status() == 7 || spare.getSpareparts_request_status() == 2) {
                    totalRequested++;
                } else {
                    totalReplaced++;
                }
            }
        }
        obj.put("requested_spare", totalRequested);
        obj.put("replaced_spare", totalReplaced);
        return obj;
    }

    /**
     * Adds the parsed total_cost of each active part. Example: "10.5" and "4" give 14.5.
     */
    private final double sumSpareCost() {
        double result = 0.0d;
        int sparePartsSize = spareParts.size();
        for (int i = 0; i < sparePartsSize; i++) {
            if (spareParts.get(i).getTicketReqSpareBean().getSparepartsRequestID() == 0 || spareParts.get(i).getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) {
                result += AppHelper.utils.parseDoubleOrZero(spareParts.get(i).getTotal_cost());
            }
        }
        return result;
    }

    /**
     * Returns 1 when no active part has a status other than 1, which includes the case of no
     * active parts at all; otherwise returns 2. Example: statuses 1 and 1 give 1, and statuses 1
     * and 7 give 2.
     */
    private final int computeSubmitStatus() {
        boolean allApproved = true;
        int sparePartsSize = spareParts.size();
        for (int i = 0; i < sparePartsSize; i++) {
            if ((spareParts.get(i).getTicketReqSpareBean().getSparepartsRequestID() == 0 || spareParts.get(i).getTicketReqSpareBean().getSparepartsRequestID() == sparePartsRequestId) && spareParts.get(i).getSpareparts_request_status() != 1) {
                allApproved = false;
            }
        }
        if (allApproved) {
            return 1;
        }
        return 2;
    }

    /**
     * Parses the 134 reply. It walks response.spareparts, where each entry is a request holding
     * requestDetails, attaches a copy of the request to each of its parts and appends the parts to
     * spareParts. Nothing is cleared first, so a second call would add the same rows again;
     * onSuccess prevents this by disabling pull to refresh. Any failure, including a missing key,
     * escapes unchecked through rethrow and is logged by the 134 branch.
     */
    private final void loadSpareParts(JSONObject newJsObj) {
        try {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapterFactory(new StringTypeAdapterFactory());
            Gson gson = gb.create();
            String usedJson = newJsObj.getJSONObject("response").getJSONArray("equipment_spareparts").toString();
            ArrayList<SpareRequestModel> spareRequests = gson.fromJson(usedJson, new SpareRequestListTypeToken().getType());
            JSONArray requestArray = newJsObj.getJSONObject("response").getJSONArray("spareparts");
            int requestArrayLength = requestArray.length();
            for (int j = 0; j < requestArrayLength; j++) {
                JSONObject requestObj = requestArray.getJSONObject(j);
                int status = requestObj.getInt("spareparts_request_status");
                // Each qualifying entry overwrites the id and status, so the last one in the array
                // wins. It also decides whether the submit button is shown.
                if (TicketRules.companion.isAssetStatus(status)) {
                    sparePartsRequestId = requestObj.getInt("sparepartsRequestID");
                    requestStatus = status;
                    if (TicketRules.companion.isEditableStatus(status, ticketBean.getService_engineer_ticket_status())) {
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // For other entries, the button depends on the ticket status and on the
                    // requestStatus kept so far; that is 0 when no qualifying entry came before.
                    if (!TicketRules.companion.isAvailableStatus(ticketBean.getService_engineer_ticket_status())) {
                        binding.btnSubmit.setVisibility(View.GONE);
                    } else if (TicketRules.companion.isEditableStatus(requestStatus, ticketBean.getService_engineer_ticket_status())) {
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnSubmit.setVisibility(View.GONE);
                    }
                }
                JSONArray detailsArray = requestObj.getJSONArray("requestDetails");
                GsonBuilder detailsGsonBuilder = new GsonBuilder();
                detailsGsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
                Gson detailsGson = detailsGsonBuilder.create();
                String detailsJson = detailsArray.toString();
                ArrayList<TicketSpareModel> list = detailsGson.fromJson(detailsJson, new TicketSpareListTypeToken().getType());
                // Each part gets its own parse of the request object, so no two parts share a
                // TicketReqSpareModel.
                for (TicketSpareModel part : list) {
                    GsonBuilder requestGsonBuilder = new GsonBuilder();
                    requestGsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
                    Gson requestGson = requestGsonBuilder.create();
                    String requestJson = requestObj.toString();
                    TicketReqSpareModel reqSpareModel = requestGson.fromJson(requestJson, new TicketReqSpareTypeToken().getType());
                    part.setTicketReqSpareBean(reqSpareModel);
                }
                spareParts.addAll(list);
            }
            // Shows the list and bottom bar when any part exists, including parts of inactive
            // requests; otherwise shows the empty text.
            if (!spareParts.isEmpty()) {
                binding.recyclerView.rvView.setVisibility(View.VISIBLE);
                binding.recyclerView.txtNoResult.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                binding.recyclerView.rvView.setVisibility(View.GONE);
                binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds the confirm text from the two counts and submits on Yes. Example: requested 2 and
     * replaced 0 give the question, a blank line, then the ASSIST_TOTAL_SPARE_REQUESTED label with
     * ": 2" and two trailing newlines. Requested 0 and replaced 3 give the question, a blank line
     * and the replaced line. When both are 0, the question stands alone, although onClick stops
     * that case earlier.
     */
    private final void showSubmitConfirm(int totalRequested, int totalReplaced) {
        String summary;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (totalRequested > 0) {
            summary = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_TOTAL_SPARE_REQUESTED") + ": " + totalRequested + "\n\n";
        } else {
            summary = "";
        }
        if (totalReplaced > 0) {
            summary = summary + AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_TOTAL_SPARE_REPLACED") + ": " + totalReplaced;
        }
        String message;
        if (summary.equals("")) {
            message = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_SUBMIT_SPARE_PARTS");
        } else {
            message = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_SUBMIT_SPARE_PARTS") + "\n\n" + summary;
        }
        builder.setMessage(message);
        // Yes closes the dialog before submitting. No closes it through DismissClickListener and
        // leaves the list unchanged.
        builder.setPositiveButton(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_YES"), (dialog, id) -> {
            dialog.cancel();
            SparePartsFragment.this.submitSpareParts();
        });
        builder.setNegativeButton(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_NO"), DismissClickListener.instance);
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void onProgress(int requestCode) {
        // Progress handling is left to the ResponseCallback default.
        ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
    }

    @Override
    public void onError(int requestCode, Throwable t) {
        // Only a failed fetch stops the spinner and shows the empty text. A failed delete or
        // submit changes no view, and pendingRemovePosition keeps its old value.
        if (requestCode == 134) {
            binding.recyclerView.swipeRefresh.setRefreshing(false);
            binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
        }
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The adapter's position is an index into spareParts, because the adapter wraps that same
     * list. Button one opens the edit screen, button two deletes, and any other view is ignored.
     */
    @Override
    public void onItemClick(int position, View v) {
        int viewId = v.getId();
        if (viewId != R.id.action_button_two) {
            if (viewId == R.id.action_button_one) {
                // The edit screen gets the row index back as "selected_pos". Its result returns to
                // this fragment as request 150.
                Intent spareAddEdit = new Intent(requireActivity(), AddTicketSparePartsActivity.class).putExtra("json_object", serializeTicketBean()).putExtra("selected_pos", position).putExtra("spare_selected", spareParts.get(position)).putExtra("flag", true);
                startActivityForResult(spareAddEdit, 150);
            }
            return;
        }
        // A nonzero details id means the part exists on the server, so its removal needs
        // confirmation and a 133 reply.
        if (spareParts.get(position).getSpareparts_details_id() != 0) {
            showDeleteConfirm(position);
            return;
        }
        // a part not saved on the server yet is only removed locally
        spareParts.remove(position);
        adapter.notifyDataSetChanged();
        if (!spareParts.isEmpty()) {
            binding.recyclerView.rvView.setVisibility(View.VISIBLE);
            binding.recyclerView.txtNoResult.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.rvView.setVisibility(View.GONE);
            binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Results other than RESULT_OK change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 49:
                    // Request 49 returns a picked spare. An active row with the same spare_id is
                    // updated in place; otherwise a new row is inserted at the top, built with
                    // sparePartsRequestId passed to its TicketReqSpareModel.
                    SparePartsModel pickedSpare = data != null ? (SparePartsModel) data.getParcelableExtra("spare_bean") : null;
                    if (pickedSpare != null) {
                        int existing = findSparePosition(pickedSpare);
                        if (existing == -1) {
                            spareParts.add(0, new TicketSpareModel(pickedSpare.getId(), pickedSpare.getSpare_id(), 0, "" + pickedSpare.getQuantitiy(), pickedSpare.getSpareparts_price(), pickedSpare.getTotal_cost(), "", pickedSpare.getSpareparts_name(), "", pickedSpare.getEquipment_spareparts_image(), pickedSpare.getRequest_type(), pickedSpare.getCategory(), pickedSpare.getSub_category(), new TicketReqSpareModel("", sparePartsRequestId, "", 0, "", "", "", "", "", 0)));
                            binding.recyclerView.rvView.setVisibility(View.VISIBLE);
                            binding.recyclerView.txtNoResult.setVisibility(View.GONE);
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            // An existing row takes the new quantity, price and total as strings,
                            // and its status becomes the picked request_type.
                            spareParts.get(existing).setQty("" + pickedSpare.getQuantitiy());
                            spareParts.get(existing).setUnit_cost("" + pickedSpare.getSpareparts_price());
                            spareParts.get(existing).setTotal_cost("" + pickedSpare.getTotal_cost());
                            spareParts.get(existing).setSpareparts_request_status(pickedSpare.getRequest_type());
                        }
                    } else {
                        // A RESULT_OK with no "spare_bean" extra throws NullPointerException here.
                        throw null;
                    }
                    break;
                case 150:
                    SparePartsModel editedSpare = data != null ? (SparePartsModel) data.getParcelableExtra("spare_bean") : null;
                    if (editedSpare != null) {
                        // Only quantity, price and total change on an edit, not the status. When
                        // "selected_pos" is missing, row 0 is updated.
                        int spareFromPosition = data.getIntExtra("selected_pos", 0);
                        spareParts.get(spareFromPosition).setQty("" + editedSpare.getQuantitiy());
                        spareParts.get(spareFromPosition).setUnit_cost("" + editedSpare.getSpareparts_price());
                        spareParts.get(spareFromPosition).setTotal_cost("" + editedSpare.getTotal_cost());
                    } else {
                        throw null;
                    }
                    break;
                default:
                    // Unknown request codes return before notifyDataSetChanged.
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the submit button acts; a null view or any other id does nothing.
            Integer clickedId = v != null ? Integer.valueOf(v.getId()) : null;
            if (clickedId == null || clickedId.intValue() != R.id.btn_submit) {
                return;
            }
            // A submit is refused with a toast when there are no active parts; otherwise the
            // confirm dialog shows the counts.
            JSONObject summary = buildSubmitSummary();
            if (summary.getInt("requested_spare") == 0 && summary.getInt("replaced_spare") == 0) {
                AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ADD_SPARE_PARTS"));
                return;
            }
            showSubmitConfirm(summary.getInt("requested_spare"), summary.getInt("replaced_spare"));
        } catch (Throwable th) {
            // JSONException from the summary is rethrown unchecked instead of being logged.
            throw rethrow(th);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the host's menu reach onOptionsItemSelected, where add_menu is handled.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, which wires the list and the submit button
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.se_spare_parts_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding is allowed only when isEditableStatus accepts requestStatus with the ticket
        // status; otherwise a toast reports a request pending approval. The active parts go to the
        // add screen as "added_spare_list". The screen is started on the host activity, not on
        // this fragment, with request code 49.
        if (item.getItemId() == R.id.add_menu) {
            if (TicketRules.companion.isEditableStatus(requestStatus, ticketBean.getService_engineer_ticket_status())) {
                FragmentActivity hostActivity = requireActivity();
                Intent addIntent = new Intent(requireActivity(), AddTicketSparePartsActivity.class).putExtra("json_object", serializeTicketBean()).putExtra("added_spare_list", getActiveSpareParts()).putExtra("flag", false);
                hostActivity.startActivityForResult(addIntent, 49);
            } else {
                AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_ALREADY_ONE_REQUEST_PENDING_FOR_APPROVAL"));
            }
        }
        // Every item, including add_menu, also goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            try {
                // A missing activity, intent or extra falls back to an empty ticket. An exception
                // is only logged.
                SETicketsModel ticket;
                Intent intent;
                Activity activity = getActivity();
                if (activity == null || (intent = activity.getIntent()) == null
                        || (ticket = (SETicketsModel) intent.getParcelableExtra("ticket_bean")) == null) {
                    ticket = new SETicketsModel();
                }
                ticketBean = ticket;
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
            JSONObject obj = new JSONObject();
            obj.put("id", ticketBean.getId());
            binding.btnSubmit.setText(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_SUBMIT"));
            binding.recyclerView.rvView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.recyclerView.rvView.setHasFixedSize(true);
            RecyclerView rvView = binding.recyclerView.rvView;
            DividerItemDecoration.Builder decorationBuilder = new DividerItemDecoration.Builder(requireActivity());
            decorationBuilder.color(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
            decorationBuilder.sizeResId(R.dimen.size_1);
            rvView.addItemDecoration(decorationBuilder.build());
            // The adapter wraps spareParts itself, which is why positions from onItemClick index
            // the list directly.
            adapter = new SpareRequestAdapter(spareParts, this);
            binding.recyclerView.rvView.setAdapter(adapter);
            // The sticky header decoration reads its headers from the same adapter.
            binding.recyclerView.rvView.addItemDecoration(new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter));
            binding.btnSubmit.setOnClickListener(this);
            // The spinner stops in the 134 success or error branch.
            binding.recyclerView.swipeRefresh.setRefreshing(true);
            fetchSpareParts(obj);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject newJsObj) {
        try {
            // A reply whose status is false returns before the switch. For 134 the spinner then
            // keeps running, and for 133 the row stays in the list.
            if (!newJsObj.getBoolean("status")) {
                return;
            }
            switch (requestCode) {
                case 133:
                    try {
                        // Removes the row whose index deleteSparePart saved.
                        spareParts.remove(pendingRemovePosition);
                        adapter.notifyDataSetChanged();
                        if (!spareParts.isEmpty()) {
                            binding.recyclerView.rvView.setVisibility(View.VISIBLE);
                            binding.recyclerView.txtNoResult.setVisibility(View.GONE);
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        binding.recyclerView.rvView.setVisibility(View.GONE);
                        binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
                        binding.bottomLayout.setVisibility(View.GONE);
                        return;
                    } catch (Exception e) {
                        AssistHelper.companion.logException(e);
                        return;
                    }
                case 134:
                    try {
                        // Pull to refresh is turned off after the first load; loadSpareParts
                        // appends rows, so the list loads only once.
                        binding.recyclerView.swipeRefresh.setEnabled(false);
                        binding.recyclerView.swipeRefresh.setRefreshing(false);
                        loadSpareParts(newJsObj);
                        return;
                    } catch (Exception e2) {
                        AssistHelper.companion.logException(e2);
                        return;
                    }
                case 135:
                    try {
                        Intent result = new Intent();
                        // Passes response.ticket_status back to the host as a RESULT_OK extra,
                        // then closes the host activity.
                        result.putExtra("ticket_status", newJsObj.getJSONObject("response").getInt("ticket_status"));
                        requireActivity().setResult(Activity.RESULT_OK, result);
                        requireActivity().finish();
                        return;
                    } catch (Exception e3) {
                        AssistHelper.companion.logException(e3);
                        return;
                    }
                default:
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The method never
        // returns, and its RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

}
