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

    private com.symera.innomaint.databinding.TicketHistoryPartsBinding binding;
    private ArrayList<com.symera.innomaint.feature.ticket.spare_request.model.SparePartsRequestModel> spareParts;
    private SparePartsAdapter adapter;
    private SETicketsModel ticket;
    /**
     * Asks for the ticket's spare parts, sending only the ticket id, with this activity as the
     * callback.
     */
    private void requestReassign() {
        try {
            JSONObject json = new JSONObject();
            SETicketsModel seTicketsModel = ticket;
            if (seTicketsModel != null) {
                json.put("id", seTicketsModel.getId());
                ApiClient.helper.sendRequest(this, ApiUrls.Companion.getInstance(false, this).getTicketSpareParts(), json, true, this, 127, "");
            } else {
                // ticket is filled in onCreate before this call, so this branch is reached only if
                // that never happened; it ends in an exception.
                Intrinsics.throwUninitializedPropertyAccessException("bean");
                throw null;
            }
        } catch (JSONException e) {
            // If building the body fails, the error is logged and no request is sent.
            AssistHelper.Companion.logException(e);
        }
    }

    @Override
    public void onProgress(int i) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, i);
    }

    @Override
    public void onError(int i, Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
    }

    /**
     * Cancel finishes with the default cancelled result, and OK finishes with RESULT_OK so the
     * caller can react. Other ids are ignored.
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
        // Set before super.onCreate, unlike SESparePartsListActivity; keep this order if
        // BaseActivity reads them while creating.
        setShowToolbar(true);
        setToolbarTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_REASSIGN"));
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.se_fragment_ticket_history_parts);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte…ent_ticket_history_parts)");
        com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding = (com.symera.innomaint.databinding.TicketHistoryPartsBinding) viewDataBinding;
        this.binding = ticketHistoryPartsBinding;
        if (ticketHistoryPartsBinding != null) {
            View view = ticketHistoryPartsBinding.toolBar;
            Intrinsics.checkNotNullExpressionValue(view, "seFragmentTicketHistoryPartsBinding.toolBar");
            view.setVisibility(View.VISIBLE);
            com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding2 = this.binding;
            if (ticketHistoryPartsBinding2 != null) {
                TextView textView = ticketHistoryPartsBinding2.txtSpareReassignLabel;
                Intrinsics.checkNotNullExpressionValue(textView, "seFragmentTicketHistoryP…ing.txtSpareReassignLabel");
                textView.setVisibility(View.VISIBLE);
                // The caller must pass the ticket as JSON under "json_object": Gson returns null
                // for a null string, and requestReassign needs the ticket to build its body.
                String stringExtra = getIntent().getStringExtra("json_object");
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                Object ticketObject = gsonBuilder.create().fromJson(stringExtra, new TicketTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(ticketObject, "GsonBuilder().registerTy…ETicketsModel>() {}.type)");
                this.ticket = (SETicketsModel) ticketObject;
                com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding3 = this.binding;
                if (ticketHistoryPartsBinding3 != null) {
                    LinearLayout linearLayout = ticketHistoryPartsBinding3.llNextLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "seFragmentTicketHistoryPartsBinding.llNextLayout");
                    linearLayout.setVisibility(View.VISIBLE);
                    com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding4 = this.binding;
                    if (ticketHistoryPartsBinding4 != null) {
                        ticketHistoryPartsBinding4.txtOk.setOnClickListener(this);
                        com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding5 = this.binding;
                        if (ticketHistoryPartsBinding5 != null) {
                            ticketHistoryPartsBinding5.txtCancel.setOnClickListener(this);
                            com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding6 = this.binding;
                            if (ticketHistoryPartsBinding6 != null) {
                                RecyclerView recyclerView = ticketHistoryPartsBinding6.rvTicketSpares;
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding7 = this.binding;
                                if (ticketHistoryPartsBinding7 != null) {
                                    ticketHistoryPartsBinding7.rvTicketSpares.setHasFixedSize(true);
                                    com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding8 = this.binding;
                                    if (ticketHistoryPartsBinding8 != null) {
                                        RecyclerView recyclerView2 = ticketHistoryPartsBinding8.rvTicketSpares;
                                        DividerItemDecoration.Builder builder = new DividerItemDecoration.Builder(this);
                                        // A transparent divider leaves only a size_5 gap between
                                        // rows.
                                        builder.color(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
                                        builder.sizeResId(R.dimen.size_5);
                                        recyclerView2.addItemDecoration(builder.build());
                                        // The list is created before the adapter is built on it,
                                        // and onSuccess appends to this same field.
                                        this.spareParts = new ArrayList<>();
                                        ArrayList<SparePartsRequestModel> arrayList = this.spareParts;
                                        if (arrayList != null) {
                                            this.adapter = new SparePartsAdapter(arrayList, this);
                                            com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding9 = this.binding;
                                            if (ticketHistoryPartsBinding9 != null) {
                                                RecyclerView recyclerView3 = ticketHistoryPartsBinding9.rvTicketSpares;
                                                Intrinsics.checkNotNullExpressionValue(recyclerView3, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                                SparePartsAdapter sparePartsAdapter = this.adapter;
                                                if (sparePartsAdapter != null) {
                                                    recyclerView3.setAdapter(sparePartsAdapter);
                                                    com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding10 = this.binding;
                                                    if (ticketHistoryPartsBinding10 != null) {
                                                        RecyclerView recyclerView4 = ticketHistoryPartsBinding10.rvTicketSpares;
                                                        Intrinsics.checkNotNullExpressionValue(recyclerView4, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
                                                        recyclerView4.setNestedScrollingEnabled(false);
                                                        // Called last, so spareParts and adapter exist
                                                        // before any response adds rows.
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
     * The request code is not checked, so any successful response is parsed as a spare-parts
     * reply.
     */
    @Override
    public void onSuccess(int i, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "newJsObj");
        try {
            // A missing "response" object throws, and the catch below logs it without changing the
            // screen.
            if (jSONObject.getJSONObject("response").has("spareparts")) {
                JSONArray jsonArray = jSONObject.getJSONObject("response").getJSONArray("spareparts");
                // An empty array returns without showing txtNoResult; the empty state appears only
                // when the "spareparts" key is absent.
                if (jsonArray.length() > 0) {
                    int length = jsonArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        // Each request holds several detail rows, and every row becomes one model
                        // tagged with its parent spareparts_request_id, so rows can share an id.
                        // Example: 2 requests with 3 and 1 details give 4 rows.
                        JSONArray requestDetails = jsonArray.getJSONObject(i2).getJSONArray("requestDetails");
                        String spareReqId = jsonArray.getJSONObject(i2).getString("spareparts_request_id");
                        int length2 = requestDetails.length();
                        for (int i3 = 0; i3 < length2; i3++) {
                            JSONObject spareReqJSON = requestDetails.getJSONObject(i3);
                            ArrayList<SparePartsRequestModel> arrayList = this.spareParts;
                            if (arrayList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spareParts");
                                throw null;
                            }
                            Intrinsics.checkNotNullExpressionValue(spareReqId, "spareReqId");
                            // getString, getDouble and getInt throw on a missing or mistyped key;
                            // the catch then skips setItems, while rows already added stay in
                            // spareParts.
                            String equipmentSparepartsImage = spareReqJSON.getString("equipment_spareparts_image");
                            Intrinsics.checkNotNullExpressionValue(equipmentSparepartsImage, "spareReqJSON.getString(\"…ipment_spareparts_image\")");
                            String sparepartsName = spareReqJSON.getString("spareparts_name");
                            Intrinsics.checkNotNullExpressionValue(sparepartsName, "spareReqJSON.getString(\"spareparts_name\")");
                            double qty = spareReqJSON.getDouble("requested_quantity");
                            double perUnitCost = spareReqJSON.getDouble("per_unit_cost");
                            double totalCost = spareReqJSON.getDouble("total_cost");
                            int requestStatus = spareReqJSON.getInt("spareparts_request_status");
                            // Rows are appended; nothing clears spareParts first.
                            arrayList.add(new SparePartsRequestModel(spareReqId, 0, equipmentSparepartsImage, sparepartsName, qty,
                                    perUnitCost, totalCost, requestStatus, 1, "", ""));
                        }
                    }
                    SparePartsAdapter sparePartsAdapter = this.adapter;
                    if (sparePartsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayList<SparePartsRequestModel> arrayList2 = this.spareParts;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spareParts");
                        throw null;
                    }
                    // The adapter gets the list once, after all rows are built.
                    sparePartsAdapter.setItems(arrayList2);
                }
                return;
            }
            // No spare parts in the response: hide the list and show the empty state
            com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding = this.binding;
            if (ticketHistoryPartsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                throw null;
            }
            ViewGroup recyclerView = ticketHistoryPartsBinding.rvTicketSpares;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "seFragmentTicketHistoryPartsBinding.rvTicketSpares");
            recyclerView.setVisibility(View.GONE);
            com.symera.innomaint.databinding.TicketHistoryPartsBinding ticketHistoryPartsBinding2 = this.binding;
            if (ticketHistoryPartsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seFragmentTicketHistoryPartsBinding");
                throw null;
            }
            TextView txtNoResult = ticketHistoryPartsBinding2.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(txtNoResult, "seFragmentTicketHistoryPartsBinding.txtNoResult");
            txtNoResult.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AssistHelper.Companion.logException(e);
        }
    }
}
