/*
 * Shows the spare parts already requested on a ticket and lets the user confirm or cancel a
 * reassignment. onCreate decodes the ticket from the json_object intent extra, wires the OK and
 * Cancel buttons, and sets up an empty list with its adapter. It then calls requestReassign, which
 * posts the ticket id with this activity as the callback. onSuccess flattens the returned requests
 * into one row per requested part and hands them to the adapter, or shows the empty-state text. OK
 * returns RESULT_OK to the caller, and Cancel finishes without setting a result.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.TicketHistoryPartsBinding;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.feature.ticket.spare_request.model.SparePartsRequestModel;
import com.symera.innomaint.ticket.sparerequest.adapter.SparePartsAdapter;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.views.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpareRequestReassignActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Set once in onCreate; every later use checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    private com.symera.innomaint.databinding.TicketHistoryPartsBinding binding;
    /**
     * Created empty in onCreate and only appended to by onSuccess; the same list object is passed
     * to the adapter at construction and again through setItems.
     */
    private ArrayList<com.symera.innomaint.feature.ticket.spare_request.model.SparePartsRequestModel> spareParts;
    private SparePartsAdapter adapter;
    /**
     * Decoded from the intent in onCreate; requestReassign throws if this is unset, so the decode
     * must run first.
     */
    private SETicketsModel ticket;
    /**
     * Builds a body that holds only the ticket id and sends it to the ticket spare-parts URL, so
     * the reply arrives in onSuccess or onError. A JSONException from put is logged and no request
     * is sent.
     */
    private void requestReassign() {
        try {
            JSONObject json = new JSONObject();
            if (ticket != null) {
                json.put("id", ticket.getId());
                ApiClient.helper.sendRequest(this, ApiUrls.Companion.getInstance(false, this).getTicketSpareParts(), json, true, this, 127, "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bean");
                throw null;
            }
        } catch (JSONException e) {
            AssistHelper.Companion.logException(e);
        }
    }

    /**
     * Delegates to the interface's default progress handling; nothing specific to this screen
     * happens.
     */
    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    /**
     * A failed request only triggers the non-null check on the error; the list stays as it was and
     * no message is shown.
     */
    @Override
    public void onError(int i, Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
    }

    /**
     * Cancel skips setResult and finishes, so the caller gets RESULT_CANCELED. OK sets RESULT_OK
     * with an empty intent before finishing. Any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        if (id != R.id.txt_cancel) {
            if (id != R.id.txt_ok) {
                return;
            }
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The toolbar flag and localized title are set before super.onCreate runs, whereas
        // SESparePartsListActivity calls super first.
        setShowToolbar(true);
        setToolbarTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_REASSIGN"));
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.se_fragment_ticket_history_parts);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte…ent_ticket_history_parts)");
        this.binding = (TicketHistoryPartsBinding) viewDataBinding;
        // Each nested check guards the binding that was just assigned, so in practice the chain
        // runs straight through to requestReassign. Every else branch only raises an
        // uninitialized-property exception naming the binding, adapter or list.
        if (binding != null) {
            View toolBar = binding.toolBar;
            Intrinsics.checkNotNullExpressionValue(toolBar, "seFragmentTicketHistoryPartsBinding.toolBar");
            toolBar.setVisibility(View.VISIBLE);
            if (binding != null) {
                TextView reassignLabel = binding.txtSpareReassignLabel;
                Intrinsics.checkNotNullExpressionValue(reassignLabel, "seFragmentTicketHistoryP…ing.txtSpareReassignLabel");
                reassignLabel.setVisibility(View.VISIBLE);
                // If the json_object extra is absent, Gson returns null for the null string and
                // the not-null check below throws, so callers must pass the serialized ticket.
                String ticketJson = getIntent().getStringExtra("json_object");
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                // Decodes with the registered NullToDashAdapterFactory; TicketTypeToken supplies
                // SETicketsModel as the target type.
                Object ticketObject = gsonBuilder.create().fromJson(ticketJson, new TicketTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(ticketObject, "GsonBuilder().registerTy…ETicketsModel>() {}.type)");
                this.ticket = (SETicketsModel) ticketObject;
                if (binding != null) {
                    LinearLayout nextLayout = binding.llNextLayout;
                    Intrinsics.checkNotNullExpressionValue(nextLayout, "seFragmentTicketHistoryPartsBinding.llNextLayout");
                    nextLayout.setVisibility(View.VISIBLE);
                    if (binding != null) {
                        binding.txtOk.setOnClickListener(this);
                        if (binding != null) {
                            binding.txtCancel.setOnClickListener(this);
                            if (binding != null) {
                                RecyclerView spareList = binding.rvTicketSpares;
                                Intrinsics.checkNotNullExpressionValue(spareList, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                spareList.setLayoutManager(new LinearLayoutManager(this));
                                if (binding != null) {
                                    // Fixed size lets RecyclerView skip re-measuring itself when
                                    // adapter contents change.
                                    binding.rvTicketSpares.setHasFixedSize(true);
                                    if (binding != null) {
                                        // The transparent divider with size_5 thickness acts only
                                        // as spacing between rows.
                                        DividerItemDecoration.Builder builder = new DividerItemDecoration.Builder(this);
                                        builder.color(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
                                        builder.sizeResId(R.dimen.size_5);
                                        binding.rvTicketSpares.addItemDecoration(builder.build());
                                        // The list starts empty so the adapter has something to
                                        // bind before the network reply arrives.
                                        this.spareParts = new ArrayList<>();
                                        if (spareParts != null) {
                                            this.adapter = new SparePartsAdapter(spareParts, this);
                                            if (binding != null) {
                                                RecyclerView spareListForAdapter = binding.rvTicketSpares;
                                                Intrinsics.checkNotNullExpressionValue(spareListForAdapter, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                                if (adapter != null) {
                                                    spareListForAdapter.setAdapter(adapter);
                                                    if (binding != null) {
                                                        RecyclerView spareListForScroll = binding.rvTicketSpares;
                                                        Intrinsics.checkNotNullExpressionValue(spareListForScroll, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                                        // Nested scrolling is off so the list does not
                                                        // scroll on its own inside a scrolling parent.
                                                        spareListForScroll.setNestedScrollingEnabled(false);
                                                        // The request is sent last because onSuccess needs
                                                        // the list, adapter and binding, and requestReassign
                                                        // needs the decoded ticket.
                                                        requestReassign();
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("spareParts");
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
    }

    /**
     * Reads response.spareparts as an array of requests, each with a spareparts_request_id and a
     * requestDetails array. It appends one model per detail, carrying the parent request's id. For
     * example, two requests with three details and one detail add four rows, each marked with its
     * own request's id. The list is appended to and never cleared, so a second reply adds its rows
     * after the first.
     */
    @Override
    public void onSuccess(int i, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
        try {
            if (jSONObject.getJSONObject("response").has("spareparts")) {
                JSONArray jsonArray = jSONObject.getJSONObject("response").getJSONArray("spareparts");
                // A present but empty array leaves both the list and the empty-state view
                // unchanged; only a missing spareparts key shows the empty state below.
                if (jsonArray.length() > 0) {
                    int requestCount = jsonArray.length();
                    for (int requestIndex = 0; requestIndex < requestCount; requestIndex++) {
                        JSONArray requestDetails = jsonArray.getJSONObject(requestIndex).getJSONArray("requestDetails");
                        String spareReqId = jsonArray.getJSONObject(requestIndex).getString("spareparts_request_id");
                        int detailCount = requestDetails.length();
                        for (int detailIndex = 0; detailIndex < detailCount; detailIndex++) {
                            JSONObject spareReqJSON = requestDetails.getJSONObject(detailIndex);
                            if (spareParts == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spareParts");
                                throw null;
                            }
                            Intrinsics.checkNotNullExpressionValue(spareReqId, "spareReqId");
                            String equipmentSparepartsImage = spareReqJSON.getString("equipment_spareparts_image");
                            Intrinsics.checkNotNullExpressionValue(equipmentSparepartsImage, "spareReqJSON.getString(\"…ipment_spareparts_image\")");
                            String sparepartsName = spareReqJSON.getString("spareparts_name");
                            Intrinsics.checkNotNullExpressionValue(sparepartsName, "spareReqJSON.getString(\"spareparts_name\")");
                            // Quantity and costs are read as doubles and the status as an int. A
                            // missing or non-numeric field throws into the catch, leaving the rows
                            // added so far in the list without a setItems call.
                            double qty = spareReqJSON.getDouble("requested_quantity");
                            double perUnitCost = spareReqJSON.getDouble("per_unit_cost");
                            double totalCost = spareReqJSON.getDouble("total_cost");
                            int requestStatus = spareReqJSON.getInt("spareparts_request_status");
                            // The remaining constructor arguments are fixed at 0, 1 and two empty
                            // strings for every row.
                            spareParts.add(new SparePartsRequestModel(spareReqId, 0, equipmentSparepartsImage, sparepartsName, qty,
                                    perUnitCost, totalCost, requestStatus, 1, "", ""));
                        }
                    }
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (spareParts == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spareParts");
                        throw null;
                    }
                    // The adapter is refreshed once, after every request and detail has been
                    // parsed, not once per row.
                    adapter.setItems(spareParts);
                }
                return;
            }
            // No spare parts in the response: hide the list and show the empty state
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                throw null;
            }
            ViewGroup recyclerView = binding.rvTicketSpares;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
            recyclerView.setVisibility(View.GONE);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                throw null;
            }
            TextView txtNoResult = binding.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(txtNoResult, "seFragmentTicketHistoryPartsBinding.txtNoResult");
            txtNoResult.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AssistHelper.Companion.logException(e);
        }
    }
}
