/*
 * Shows a ticket's self-diagnosis questions in a read-only list under a header built from the
 * ticket. onCreate parses the "json_data" extra into ticketJson, fills the header, disables swipe
 * refresh and calls loadSelfDiagnosis. That method posts {"id": ticket id} through
 * TicketViewModel.fetchSchedule, and its observer turns response.self_diagnosis.self_diagnosis
 * into DiagnosisQuestion entries. Each entry carries child entries from parseNodeList. The list is
 * bound to a SelfDiagnosisAdapter, and an empty, malformed or non-object response shows the
 * no-result text instead.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.R;
import com.symera.innomaint.adapters.SelfDiagnosisAdapter;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.bean.DiagnosisQuestion;
import com.symera.innomaint.databinding.TicketSelfDiagnosisLayoutBinding;
import com.symera.innomaint.ticketassist.TicketViewModel;
import com.symera.innomaint.utils.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketViewSelfDiagnosis extends BaseActivity {
    /**
     * The observer appends each question here, and nothing in this class clears the list, so every
     * emission adds to what an earlier one left. The adapter holds this same instance.
     */
    private ArrayList<DiagnosisQuestion> selfDiagnosisList = new ArrayList<>();
    private TicketSelfDiagnosisLayoutBinding ticketSelfDiagnosisLayoutBinding;
    private TicketViewModel ticketsViewModel;
    /**
     * Replaced in onCreate before loadSelfDiagnosis reads its "id".
     */
    private JSONObject ticketJson = new JSONObject();

    /**
     * Turns each node into a DiagnosisQuestion that takes only id and title from the JSON. A node
     * that fails to parse is logged and skipped, so three nodes with the second missing "title"
     * give two entries.
     */
    private final ArrayList<DiagnosisQuestion> parseNodeList(JSONArray jsonArray) {
        ArrayList<DiagnosisQuestion> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                result.add(new DiagnosisQuestion(obj.getInt("id"), "", true, false, false, obj.getString("title"), -1.0, -1.0, new ArrayList<>(), "", "", false));
            } catch (JSONException ex) {
                AssistHelper.companion.logException(ex);
            }
        }
        return result;
    }

    private final void loadSelfDiagnosis() {
        try {
            JSONObject requestData = new JSONObject();
            // A ticket JSON without "id" throws JSONException here, and the outer catch rethrows
            // it through sneakyThrow.
            requestData.put("id", this.ticketJson.get("id"));
            TicketViewModel viewModel = ticketsViewModel;
            if (viewModel != null) {
                viewModel.fetchSchedule(this, requestData).observe(this, response -> {
                    // A null emission leaves the current views as they are.
                    if (response == null) {
                        return;
                    }
                    try {
                        TextView txtNoResult;
                        // The list is shown only when "response" is a JSON object. A missing key
                        // throws and falls into the catch below, and any other value type shows
                        // the no-result text.
                        if (response.get("response") instanceof JSONObject) {
                            JSONArray jsonArray = response.getJSONObject("response").
                                    getJSONObject("self_diagnosis").getJSONArray("self_diagnosis");
                            if (jsonArray.length() > 0) {
                                int size = jsonArray.length();
                                for (int i = 0; i < size; ++i) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    int id = item.getInt("id");
                                    int questionId = item.getInt("id");
                                    String title = item.getString("title");

                                    // The comparison ignores case, but only the exact text "1"
                                    // matches: "1" gives "mcq", and anything else, such as "2",
                                    // gives an empty type.
                                    String type = (item.getString("type").equalsIgnoreCase("1") ? "mcq" : "");

                                    int nodeCount = item.getJSONArray("nodes").length();
                                    ArrayList<DiagnosisQuestion> nodes = parseNodeList(item.getJSONArray("nodes"));
                                    // A question without "answer" throws here. Questions added
                                    // before it stay in selfDiagnosisList, but the catch shows the
                                    // no-result text.
                                    DiagnosisQuestion defectQuestion = new DiagnosisQuestion(questionId, type, false, true, false, title, -1.0, -1.0, nodes, item.getString("answer"), "", false);
                                    selfDiagnosisList.add(defectQuestion);
                                }
                                // The list is bound only after every question has parsed, so the
                                // adapter receives the complete list.
                                RecyclerView rvView = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                                rvView.setLayoutManager(new LinearLayoutManager(TicketViewSelfDiagnosis.this));
                                RecyclerView rvView1 = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                                rvView1.setVisibility(View.VISIBLE);
                                TextView txtNoResult1 = ticketSelfDiagnosisLayoutBinding.inRvView.txtNoResult;
                                txtNoResult1.setVisibility(View.GONE);
                                SelfDiagnosisAdapter adapter = new SelfDiagnosisAdapter(TicketViewSelfDiagnosis.this, selfDiagnosisList);
                                // The display mode value is passed to SelfDiagnosisAdapter as
                                // given.
                                adapter.setDisplayMode(1);
                                RecyclerView rvView2 = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                                rvView2.setAdapter(adapter);
                            } else {
                                // An empty question array hides the list and shows the no-result
                                // text.
                                RecyclerView rvView = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                                rvView.setVisibility(View.GONE);
                                txtNoResult = ticketSelfDiagnosisLayoutBinding.inRvView.txtNoResult;
                                txtNoResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            RecyclerView rvView = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                            rvView.setVisibility(View.GONE);
                            txtNoResult = ticketSelfDiagnosisLayoutBinding.inRvView.txtNoResult;
                            txtNoResult.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // Any failure while reading or binding, such as a missing "self_diagnosis"
                        // object, is logged and ends in the same no-result state as an empty
                        // response.
                        AssistHelper.companion.logException(ex);
                        RecyclerView rvView = ticketSelfDiagnosisLayoutBinding.inRvView.rvView;
                        rvView.setVisibility(View.GONE);
                        TextView txtNoResult = ticketSelfDiagnosisLayoutBinding.inRvView.txtNoResult;
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // throw null raises a NullPointerException. This can happen only if the method
                // runs before onCreate sets ticketsViewModel.
                throw null;
            }
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            String jsonString;
            super.onCreate(savedInstanceState);

            setShowToolbar(true);
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            setTitle(assistHelper.getLocalizedString(this, "ASSIST_SELF_DIAGNOSIS"));

            ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.ticket_self_diagnosis_layout);
            ticketSelfDiagnosisLayoutBinding = (TicketSelfDiagnosisLayoutBinding) viewDataBinding;
            jsonString = getIntent().getStringExtra("json_data");
            // A missing extra becomes "{}". The getInt("ticket_type") call below then throws
            // JSONException, which is rethrown and stops onCreate. Text that is not valid JSON
            // fails here the same way.
            ticketJson = new JSONObject(jsonString == null ? "{}" : jsonString);

            // The view model comes straight from the factory, so it is not kept in a
            // ViewModelStore, and each onCreate creates a new one.
            TicketViewModel ticketsViewModel = (TicketViewModel) new ViewModelProvider.NewInstanceFactory().create(TicketViewModel.class);
            this.ticketsViewModel = ticketsViewModel;
            // Other-type tickets show their "defect" text in the header, and all remaining types
            // show "equipments_name".
            if(TicketRules.companion.isOtherTicketType(ticketJson.getInt("ticket_type"))) {
                TextView txtName = ticketSelfDiagnosisLayoutBinding.inHeader.txtName;
                txtName.setText(ticketJson.getString("defect"));
            } else {
                TextView txtName = ticketSelfDiagnosisLayoutBinding.inHeader.txtName;
                txtName.setText(ticketJson.getString("equipments_name"));
            }
            TextView labelTicketId = ticketSelfDiagnosisLayoutBinding.inHeader.labelTicketId;
            labelTicketId.setText(assistHelper.getLocalizedString(this, "ASSIST_TICKET_ID"));
            TextView txtId = ticketSelfDiagnosisLayoutBinding.inHeader.txtId;
            txtId.setText(ticketJson.getString("ticket_id"));
            TextView labelRaisedDate = ticketSelfDiagnosisLayoutBinding.inHeader.labelRaisedDate;
            labelRaisedDate.setText(assistHelper.getLocalizedString(this, "ASSIST_RAISED_DATE"));
            TextView txtDate = ticketSelfDiagnosisLayoutBinding.inHeader.txtDate;
            // Converts the assigned date from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm:ss"
            // through AppHelper's converter.
            txtDate.setText(AppHelper.utils.convertDateFormat(ticketJson.getString("assigned_date"), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));

            SwipeRefreshLayout swipeRefresh = ticketSelfDiagnosisLayoutBinding.inRvView.swipeRefresh;
            // Swipe refresh is off, so the questions are fetched only by the call below.
            swipeRefresh.setEnabled(false);

            // This runs last, because it reads ticketJson and ticketsViewModel, and both are set
            // above.
            loadSelfDiagnosis();
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the checked exception is thrown unchanged. The method
        // never returns, and "throw sneakyThrow(...)" at call sites only ends the branch for the
        // compiler.
        throw (T) thrown;
    }
}
