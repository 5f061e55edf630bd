/*
 * Lets the user assign one or more service engineers to a ticket, or swap the current engineer for
 * another. onCreate reads the ticket id, current engineer id, defect name, defect heading and
 * installation flag from the "json_data" intent extra. A non-empty engineer id switches the screen
 * into reassign mode. It then sets up the header and creates the view model, and loadEngineers
 * fills a list whose rows carry a select flag. The update button sends either every selected id
 * (assign) or only the last selected id (reassign) through postAssignment. That method shows the
 * server's message, returns RESULT_OK and closes the screen. The edit row opens a dialog that
 * replaces the defect name sent with the request.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ButtonPairBinding;
import com.symera.innomaint.feature.ticket.model.AssignEnggListModel;
import com.symera.innomaint.dialog.DefectEditDialog;
import com.symera.innomaint.ticket.adapter.AssignEngineerAdapter;
import com.symera.innomaint.ticketassist.TicketViewModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own buttons and edit row through onClick, and to row clicks in the engineer list
 * through onItemClick.
 */
public final class TicketsAssignServiceEnggActivity extends BaseActivity implements View.OnClickListener, AssignEngineerAdapter.OnEngineerClickListener {
    /**
     * Rebuilt each time the engineer list is delivered; stays null when the list is empty.
     */
    private AssignEngineerAdapter assignEnggAdapter;
    private ButtonPairBinding binding;
    /**
     * Sent as "defect" in both assign and reassign requests; the edit dialog can replace it.
     */
    private String defectName = "";
    private String defectHeading = "";
    /**
     * Replaced wholesale by the list observer. The submit methods read each entry's select_status
     * from it, so selections made in the adapter must be stored on these same objects.
     */
    private ArrayList<AssignEnggListModel> engineerList = new ArrayList();
    private boolean installationTicket;
    /**
     * True when the ticket already has an engineer; decides which submit path the update button
     * takes and is handed to the adapter.
     */
    private boolean reassigning;
    /**
     * Kept as Object because JSONObject.get returns whatever JSON type the extra held, number or
     * string.
     */
    private Object serviceEngineerId;
    private Object ticketId;
    /**
     * Request body for the engineer list fetch; it only ever holds the ticket "id".
     */
    private final JSONObject ticketJson = new JSONObject();
    private TicketViewModel ticketsViewModel;

    @Override
    public void onItemClick(int position, View view) {
        // Only a click on the call label reacts; the position indexes engineerList, the same list
        // the adapter was built from.
        Intrinsics.checkNotNullParameter(view, "p0");
        if (view.getId() == R.id.tv_label_call) {
            AssistHelper.companion.dialNumber(this, this.engineerList.get(position).getContact_no());
        }
    }

    public final String getDefectName() {
        return this.defectName;
    }

    public final void setDefectName(String defectName) {
        Intrinsics.checkNotNullParameter(defectName, "<set-?>");
        this.defectName = defectName;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Any throwable from setup goes through rethrow and reaches the caller unchanged.
        try {
            super.onCreate(bundle);
            setShowToolbar(true);
            setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_ASSIGN_SERVICE_ENGINEER"));
            ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_assign_service_engg_ticket);
            Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte…sign_service_engg_ticket)");
            this.binding = (ButtonPairBinding) dataBinding;
            try {
                // The extra is parsed again for each key, in order. A missing extra becomes "",
                // which makes JSONObject throw, and the first failing key stops all later reads.
                // For example, if defect_name is absent, installationTicket stays false and
                // defectHeading stays "".
                String idJson = getIntent().getStringExtra("json_data");
                Object id = new JSONObject(idJson != null ? idJson : "").get("id");
                Intrinsics.checkNotNullExpressionValue(id, "JSONObject(intent.getStr…n_data\") ?: \"\").get(\"id\")");
                this.ticketId = id;
                String engineerJson = getIntent().getStringExtra("json_data");
                Object serviceEnggId = new JSONObject(engineerJson != null ? engineerJson : "").get("service_engg_id");
                Intrinsics.checkNotNullExpressionValue(serviceEnggId, "JSONObject(intent.getStr…\").get(\"service_engg_id\")");
                this.serviceEngineerId = serviceEnggId;
                String nameJson = getIntent().getStringExtra("json_data");
                String name = new JSONObject(nameJson != null ? nameJson : "").getString("defect_name");
                Intrinsics.checkNotNullExpressionValue(name, "JSONObject(intent.getStr….getString(\"defect_name\")");
                this.defectName = name;
                String installationJson = getIntent().getStringExtra("json_data");
                this.installationTicket = new JSONObject(installationJson != null ? installationJson : "").getBoolean("installation_ticket");
                String headingJson = getIntent().getStringExtra("json_data");
                String heading = new JSONObject(headingJson != null ? headingJson : "").getString("defect_heading");
                Intrinsics.checkNotNullExpressionValue(heading, "JSONObject(intent.getStr…tString(\"defect_heading\")");
                this.defectHeading = heading;
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
            // If the id parse failed, serviceEngineerId is still null, and onCreate throws here
            // instead of going on with an unknown ticket state.
            if (this.serviceEngineerId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serviceEngineerID");
                throw null;
            }
            // An already assigned engineer means the ticket is being reassigned
            if (!Intrinsics.areEqual(this.serviceEngineerId, "")) {
                this.reassigning = true;
            }
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityAssignServiceEnggTicketBinding");
                throw null;
            }
            // Installation tickets hide the defect type and show a localized installation label in
            // place of the defect name.
            if (this.installationTicket) {
                binding.contentBinding.txtDefectType.setVisibility(View.GONE);
                binding.contentBinding.txtDefectName.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_INSTALLATION_TICKET"));
            } else {
                binding.contentBinding.txtDefectType.setText(this.defectHeading);
                binding.contentBinding.txtDefectName.setText(this.defectName);
            }
            // The defect can only be edited on a first assignment of a non-installation ticket.
            if (!this.reassigning && !this.installationTicket) {
                binding.contentBinding.clEditLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentBinding.clEditLayout.setVisibility(View.GONE);
            }
            RecyclerView rvView = binding.toolbarBinding.rvView;
            Intrinsics.checkNotNullExpressionValue(rvView, "activityAssignServiceEng…nding.recyclerView.rvView");
            rvView.setLayoutManager(new LinearLayoutManager(this));
            binding.primaryButton.setOnClickListener(this);
            binding.secondaryButton.setOnClickListener(this);
            binding.contentBinding.clEditLayout.setOnClickListener(this);
            SwipeRefreshLayout swipeRefresh = binding.toolbarBinding.swipeRefresh;
            Intrinsics.checkNotNullExpressionValue(swipeRefresh, "activityAssignServiceEng…recyclerView.swipeRefresh");
            // The spinner runs until the list observer fires, which stops it.
            swipeRefresh.setRefreshing(true);
            // NewInstanceFactory simply instantiates the class, so each onCreate gets a fresh view
            // model that is not kept in this activity's ViewModelStore.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider.NewIns…etsViewModel::class.java)");
            this.ticketsViewModel = (TicketViewModel) viewModel;
            if (this.ticketId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ticketId");
                throw null;
            }
            // The id is put in only after the view model exists, just before loadEngineers sends
            // ticketJson.
            this.ticketJson.put("id", this.ticketId);
            loadEngineers();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each list emission replaces engineerList and switches the screen between the list with its
     * bottom buttons and the "no result" text. An empty list hides the bottom layout, so nothing
     * can be submitted.
     */
    private final void loadEngineers() {
        if (this.ticketsViewModel != null) {
            this.ticketsViewModel.fetchAssignEnggList(this, this.ticketJson).observe(this, new Observer<ArrayList<AssignEnggListModel>>() {
                @Override
                public final void onChanged(ArrayList<AssignEnggListModel> list) {
                    TicketsAssignServiceEnggActivity activity = TicketsAssignServiceEnggActivity.this;
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    activity.engineerList = list;
                    ButtonPairBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityAssignServiceEnggTicketBinding");
                        throw null;
                    }
                    SwipeRefreshLayout swipeRefresh = binding.toolbarBinding.swipeRefresh;
                    Intrinsics.checkNotNullExpressionValue(swipeRefresh, "activityAssignServiceEng…recyclerView.swipeRefresh");
                    // Pull-to-refresh is turned off after the first load, so the list is fetched
                    // only once per onCreate.
                    swipeRefresh.setEnabled(false);
                    swipeRefresh.setRefreshing(false);
                    if (!activity.engineerList.isEmpty()) {
                        // The activity is passed as the row click listener; the reassigning flag
                        // is passed on so the adapter can adjust its rows for that mode.
                        activity.assignEnggAdapter = new AssignEngineerAdapter(activity.engineerList, activity, activity.reassigning);
                        RecyclerView rvView = binding.toolbarBinding.rvView;
                        Intrinsics.checkNotNullExpressionValue(rvView, "activityAssignServiceEng…nding.recyclerView.rvView");
                        rvView.setAdapter(activity.assignEnggAdapter);
                        rvView.setVisibility(View.VISIBLE);
                        TextView txtNoResult = binding.toolbarBinding.txtNoResult;
                        Intrinsics.checkNotNullExpressionValue(txtNoResult, "activityAssignServiceEng….recyclerView.txtNoResult");
                        txtNoResult.setVisibility(View.GONE);
                        ViewGroup bottomLayout = binding.bottomLayout;
                        Intrinsics.checkNotNullExpressionValue(bottomLayout, "activityAssignServiceEng…icketBinding.bottomLayout");
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup rvView = binding.toolbarBinding.rvView;
                        Intrinsics.checkNotNullExpressionValue(rvView, "activityAssignServiceEng…nding.recyclerView.rvView");
                        rvView.setVisibility(View.GONE);
                        TextView txtNoResult = binding.toolbarBinding.txtNoResult;
                        Intrinsics.checkNotNullExpressionValue(txtNoResult, "activityAssignServiceEng….recyclerView.txtNoResult");
                        txtNoResult.setVisibility(View.VISIBLE);
                        ViewGroup bottomLayout = binding.bottomLayout;
                        Intrinsics.checkNotNullExpressionValue(bottomLayout, "activityAssignServiceEng…icketBinding.bottomLayout");
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
            throw null;
        }
    }

    /**
     * Collects the id of every engineer whose select_status is true, in list order. For example,
     * if engineers 4 and 9 are ticked, "user_id" becomes [4,9]. If nothing is ticked, a toast asks
     * for a selection and no request is sent.
     */
    private final void assignSelectedEngineers() {
        try {
            JSONArray selectedIds = new JSONArray();
            Iterator<AssignEnggListModel> it = this.engineerList.iterator();
            while (it.hasNext()) {
                AssignEnggListModel engineer = it.next();
                if (engineer.getSelect_status()) {
                    selectedIds.put(engineer.getId());
                }
            }
            // Only a non-empty selection builds the request, which carries the ticket id, the id
            // array, an empty "comments" and the current defect name.
            if (selectedIds.length() > 0) {
                String assignServiceEngineer = ApiUrls.Companion.getApiUrls(false, this).getAssignServiceEngineer();
                JSONObject request = new JSONObject();
                if (this.ticketId != null) {
                    request.put("id", this.ticketId);
                    request.put("user_id", selectedIds);
                    request.put("comments", "");
                    request.put("defect", this.defectName);
                    postAssignment(request, assignServiceEngineer);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ticketId");
                throw null;
            }
            AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final void reassignEngineer() {
        try {
            String selectedId = "";
            // Only the last selected engineer counts, because each match overwrites selectedId.
            // Reassignment replaces one engineer with one.
            Iterator<AssignEnggListModel> it = this.engineerList.iterator();
            while (it.hasNext()) {
                AssignEnggListModel engineer = it.next();
                if (engineer.getSelect_status()) {
                    // The id is sent as a string, so a numeric id 9 goes out as "9".
                    selectedId = "" + engineer.getId();
                }
            }
            // An empty selectedId means no engineer was ticked, and the same selection toast is
            // shown as in the assign path.
            if (!Intrinsics.areEqual(selectedId, "")) {
                String serviceEngineerReplace = ApiUrls.Companion.getApiUrls(false, this).getServiceEngineerReplace();
                JSONObject request = new JSONObject();
                if (this.ticketId != null) {
                    // "user_id" is the engineer currently on the ticket and "reassigned_user_id"
                    // is the chosen replacement.
                    request.put("id", this.ticketId);
                    if (this.serviceEngineerId != null) {
                        request.put("user_id", this.serviceEngineerId);
                        request.put("reassigned_user_id", selectedId);
                        request.put("defect", this.defectName);
                        postAssignment(request, serviceEngineerReplace);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("serviceEngineerID");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ticketId");
                throw null;
            }
            AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts the request to the given URL and waits on the returned observable. Every delivered
     * response, whatever it contains, is shown through showResponseMessage, then the screen
     * returns RESULT_OK and finishes.
     */
    private final void postAssignment(JSONObject request, String url) {
        if (this.ticketsViewModel != null) {
            this.ticketsViewModel.postToUrl(this, request, url).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject response) {
                    Intrinsics.checkNotNullExpressionValue(response, "it");
                    AppHelper.utils.showResponseMessage(TicketsAssignServiceEnggActivity.this, response);
                    TicketsAssignServiceEnggActivity.this.setResult(Activity.RESULT_OK);
                    TicketsAssignServiceEnggActivity.this.finish();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ticketsViewModel");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches none of the branches, so nothing happens.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        boolean isUpdateOrEdit = true;
        // Cancel just closes the screen with no result set. Update and the edit row are handled
        // below, and any other id is ignored.
        if (clickedId == null || clickedId.intValue() != R.id.btn_cancel) {
            if ((clickedId == null || clickedId.intValue() != R.id.btn_update) && (clickedId == null || clickedId.intValue() != R.id.cl_edit_layout)) {
                isUpdateOrEdit = false;
            }
            if (isUpdateOrEdit) {
                // The update button picks its path from the reassigning flag set in onCreate.
                if (clickedId != null && clickedId.intValue() == R.id.btn_update) {
                    if (this.reassigning) {
                        reassignEngineer();
                        return;
                    } else {
                        assignSelectedEngineers();
                        return;
                    }
                } else if (clickedId != null && clickedId.intValue() == R.id.cl_edit_layout) {
                    // The dialog opens preset with the current defect name. On submit, the new
                    // name is stored and shown, and it is what later requests send as "defect".
                    new DefectEditDialog(new DefectEditDialog.DefectDialogListener() {
                        @Override
                        public void onSubmit(String reason) {
                            Intrinsics.checkNotNullParameter(reason, "reason");
                            TicketsAssignServiceEnggActivity.this.setDefectName(reason);
                            if (TicketsAssignServiceEnggActivity.this.binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activityAssignServiceEnggTicketBinding");
                                throw null;
                            }
                            TextView txtDefectName = TicketsAssignServiceEnggActivity.this.binding.contentBinding.txtDefectName;
                            Intrinsics.checkNotNullExpressionValue(txtDefectName, "activityAssignServiceEng…eaderAssign.txtDefectName");
                            txtDefectName.setText(TicketsAssignServiceEnggActivity.this.getDefectName());
                        }
                    }).newInstance(this.defectName).show(getSupportFragmentManager(), "");
                }
            }
        } else {
            finish();
        }
    }

    // Throws checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // method never returns normally, and its RuntimeException return type only lets callers
        // write "throw rethrow(...)" so the compiler knows control ends there.
        throw (T) thrown;
    }
}
