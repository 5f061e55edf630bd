/*
 * Shows the spare-part requests of one ticket as a checkable list. It then either posts the
 * selected parts to the approval endpoint or hands the status-5 parts to the dispatch screen.
 * onCreateView takes the list and page from the fragment arguments and the ticket id, flag and
 * dispatch mode from the host activity's intent. It wires the adapter and the select-all checkbox
 * and decides which actions stay visible. The one list is shared by the adapter, the select-all
 * logic, the JSON builders and the result handlers. A successful approval response marks every
 * row, sets RESULT_OK on the host activity and finishes it.
 */
package com.symera.innomaint.ui.ticket.list.spareparts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.SparePartsRequestBinding;
import com.symera.innomaint.feature.ticket.activity.EditSATicketSparePartsActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsDispatchServiceEnggActivity;
import com.symera.innomaint.feature.ticket.model.SparePartsModell;
import com.symera.innomaint.ticket.adapter.SparePartsAdapter;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The fragment is its own listener four ways: approve-button clicks, network responses, adapter
 * row clicks, and adapter reports of whether every row is ticked.
 */
public final class SparePartsRequestFragment extends Fragment implements View.OnClickListener,
    ResponseCallback, SparePartsAdapter.OnItemClickListener, SparePartsAdapter.OnSelectionChangedListener {

    /**
     * The Factory constructor is private, so this field is the only way to reach newInstance from
     * outside the fragment.
     */
    public static final Factory factory = new Factory();
    private SparePartsRequestBinding binding;
    /**
     * The adapter holds these same objects, so each in-place change is followed by setItems or
     * notifyDataSetChanged to redraw the rows.
     */
    private ArrayList<SparePartsModell> list;
    private SparePartsAdapter adapter;
    /**
     * Holds whatever JSON value the "id" key of the activity's json_data carries, and is sent back
     * unchanged as ticket_id.
     */
    private Object id;
    /**
     * Taken from the "dispatched" intent extra. Only together with page == 2 does it switch the
     * approve button into dispatch mode.
     */
    private boolean dispatch;
    private int page;
    /**
     * Set only while onSelectionChanged updates the checkbox from code, so the checkbox listener
     * can tell that change apart from a user tap.
     */
    private boolean suppressSelectAll;
    /**
     * Cleared when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Returns at the first row whose selected value is -1, the value applySelectAll writes when
     * unticking. An empty list gives false.
     */
    private final boolean hasUnselectedItem() {
        for (final SparePartsModell item : list) {
            if (item.isSelected() == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows with status 6 or 1 are skipped entirely. For example, rows with statuses 1, 4 and 7
     * produce two objects, and the status-7 one carries no "selected" key. A JSONException on one
     * row is logged and drops only that row; the loop goes on with the rest.
     */
    private final org.json.JSONArray buildSelectedPartsJson() {
        final org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (final SparePartsModell item : list) {
            if (item.getSpareparts_request_status() == 6 || item.getSpareparts_request_status() == 1) {
                continue;
            }
            try {
                final org.json.JSONObject object = new org.json.JSONObject();
                object.put("sparepartsID", item.getSparepartsID());
                object.put("requested_quantity", item.getRequested_quantity());
                object.put("per_unit_cost", item.getPer_unit_cost());
                object.put("total_cost", item.getTotal_cost());
                object.put("spareparts_request_status", item.getSpareparts_request_status());
                object.put("requestID", item.getRequestID());
                object.put("spareparts_request_id", item.getSpareparts_request_id());
                object.put("spareparts_name", item.getSpareparts_name());
                object.put("equipment_spareparts_id", item.getEquipment_spareparts_id());
                object.put("fk_equipment_spareparts_id", item.getFk_equipment_spareparts_id());
                object.put("equipment_spareparts_image", item.getEquipment_spareparts_image());
                object.put("spareparts_requested_date", item.getSpareparts_requested_date());
                object.put("serviceengineername", item.getServiceengineername());
                object.put("fk_users_id", item.getFk_users_id());
                object.put("fk_ticket_id", item.getFk_ticket_id());
                if (item.getSpareparts_request_status() != 7) {
                    object.put("selected", item.isSelected());
                }
                object.put("reject_reason", item.getReject_reason());
                jsonArray.put(object);
            } catch (final org.json.JSONException exception) {
                com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
            }
        }
        return jsonArray;
    }

    /**
     * Returns true at the first row where the user's role may act on its status: status 3 for role
     * type 5, or status 3 or 4 for role types 3 or 15. All other rows, and an empty list, give
     * false. onCreateView and onSuccess use it to hide the approve controls.
     */
    private final boolean hasPendingPermission() {
        for (final SparePartsModell item : list) {
            if (item.getSpareparts_request_status() == 3) {
                if (AssistHelper.companion.isRoleType5(requireActivity())) {
                    return true;
                }
            }
            if (item.getSpareparts_request_status() == 4 || item.getSpareparts_request_status() == 3) {
                if (AssistHelper.companion.isRoleType3(requireActivity())) {
                    return true;
                }
                if (AssistHelper.companion.isRoleType15(requireActivity())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rows with status 6 or 1 keep their selection, and every other row becomes 1 when checked or
     * -1 when unchecked. The whole list is then pushed back to the adapter so each row's checkbox
     * is redrawn.
     */
    private final void applySelectAll(final boolean isChecked) {
        for (final SparePartsModell item : list) {
            if (item.getSpareparts_request_status() == 6 || item.getSpareparts_request_status() == 1) {
                continue;
            }
            if (isChecked) {
                item.setSelected(1);
            } else {
                item.setSelected(-1);
            }
        }
        adapter.setItems(list);
    }

    /**
     * A supervisor gets "submit" first. Otherwise the manager roles (canAccessTickets) decide. If
     * neither holds, the button keeps its layout text.
     */
    private final void updateApproveButtonText() {
        final Button button;
        final String buttonLabel;
        if (TicketRules.companion.isSupervisor(requireActivity())) {
            button = binding.btApprove;
            buttonLabel = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_SUBMIT");
        } else {
            if (!TicketRules.companion.canAccessTickets(requireActivity())) {
                return;
            }
            // This is the same condition onClick uses to choose the dispatch branch, so the label
            // and the action always agree.
            if (dispatch && page == 2) {
                binding.btApprove.setVisibility(View.VISIBLE);
                button = binding.btApprove;
                buttonLabel = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_DISPATCHED");
            } else {
                button = binding.btApprove;
                buttonLabel = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_SUBMIT");
            }
        }
        button.setText(buttonLabel);
    }

    /**
     * The body has the form {"spareparts_id": [...], "ticket_id": id}. If building it throws a
     * JSONException, the error is logged and nothing is sent.
     */
    private final void submitSpareParts(final org.json.JSONArray json) {
        if (json.length() == 0) {
            AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_SELECT_SPARE_PARTS_FOR_APPROVAL"));
            return;
        }
        try {
            final org.json.JSONObject requestBody = new org.json.JSONObject();
            requestBody.put("spareparts_id", json);
            requestBody.put("ticket_id", this.id);
            final String url = ApiUrls.Companion.getInstance(false, getActivity()).getApproveSparePartsAgency();
            // Request type 65 is the value onSuccess checks for, so the response reaches the
            // status update only through this tag.
            ApiClient.helper.postRequest(requireActivity(), url, requestBody, true, this, 65, "");
        }
        catch (final org.json.JSONException exception) {
            com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
        }
    }

    /**
     * The checks run in order: first an empty payload, then any row left at -1. Each shows its own
     * toast and stops, so submitSpareParts gets here only with a non-empty array.
     */
    private final void validateAndSubmit(final org.json.JSONArray json) {
        if (json.length() == 0) {
            AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_SELECT_SPARE_PARTS_FOR_APPROVAL"));
            return;
        }
        if (hasUnselectedItem()) {
            AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_PLEASE_SELECT_SPARE_PARTS"));
            return;
        }
        submitSpareParts(json);
    }

    /**
     * Keeps only rows with status 5 and writes a smaller set of eight fields. The result is passed
     * as the "spareparts" extra to the dispatch screen.
     */
    private final org.json.JSONArray buildDispatchedPartsJson() {
        final org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (final SparePartsModell item : list) {
            if (item.getSpareparts_request_status() != 5) {
                continue;
            }
            try {
                final org.json.JSONObject object = new org.json.JSONObject();
                object.put("sparepartsID", item.getSparepartsID());
                object.put("requested_quantity", item.getRequested_quantity());
                object.put("per_unit_cost", item.getPer_unit_cost());
                object.put("spareparts_request_status", item.getSpareparts_request_status());
                object.put("requestID", item.getRequestID());
                object.put("fk_equipment_spareparts_id", item.getFk_equipment_spareparts_id());
                object.put("fk_users_id", item.getFk_users_id());
                object.put("fk_ticket_id", item.getFk_ticket_id());
                jsonArray.put(object);
            } catch (final org.json.JSONException exception) {
                com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
            }
        }
        return jsonArray;
    }

    @Override
    public void onSelectionChanged(final boolean allSelected) {
        // Without the guard, setChecked would fire the checkbox listener and run applySelectAll.
        // For example, unticking one row of three reports false here, and the guard stops that
        // from then unticking the other two.
        suppressSelectAll = true;
        binding.cbSelectAll.setChecked(allSelected);
        suppressSelectAll = false;
    }

    @Override
    public void onProgress(final int requestType) {
        // Hands progress handling to the interface's default implementation.
        ResponseCallback.DefaultImpls.onProgressDefault(this, requestType);
    }

    @Override
    public void onError(final int requestType, final Throwable error) {
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Runs after a successful approval. Ticked rows get status 4, and rows that are not ticked and
     * not status 6 or 1 get status 7. Each row is found again through indexOf, which gives the
     * position of the first element equal to it.
     */
    public final void applySelectedStatus() {
        for (final SparePartsModell item : list) {
            if (item.isSelected() == 1) {
                list.get(list.indexOf(item)).setSpareparts_request_status(4);
                continue;
            }
            if (item.getSpareparts_request_status() == 6 || item.getSpareparts_request_status() == 1) {
                continue;
            }
            list.get(list.indexOf(item)).setSpareparts_request_status(7);
        }
        adapter.setItems(list);
    }

    @Override
    public void onItemClick(final int index) {
        try {
            // The editor opens only when TicketRules allows escalation for this row's status;
            // otherwise the click does nothing.
            if (TicketRules.companion.canEscalate(requireActivity(), list.get(index).getSpareparts_request_status())) {
                // Request code 150 routes the editor's result back to the row-update branch of
                // onActivityResult.
                startActivityForResult(new Intent(requireActivity(), EditSATicketSparePartsActivity.class).putExtra("selected_pos", index).putExtra("spare_selected", list.get(index)), 150);
            }
        }
        catch (final Exception exception) {
            // Any failure here, such as an index outside the list, is logged, and no screen is
            // opened.
            com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The extras "position", "qty", "price" and "total" are read as strings. A missing one
            // falls back to row 0 or 0.0, and a non-numeric one throws NumberFormatException. For
            // example, "2", "3", "10.5" and "31.5" set row 2 to quantity 3, unit cost 10.5 and
            // total 31.5.
            if (requestCode == 150) {
                String positionExtra;
                final int selectedPosition = intent != null && (positionExtra = intent.getStringExtra("position")) != null ? Integer.parseInt(positionExtra) : 0;
                String quantityExtra;
                double quantity = 0.0;
                if (intent != null && (quantityExtra = intent.getStringExtra("qty")) != null) {
                    quantity = Double.parseDouble(quantityExtra);
                }
                String priceExtra;
                double price = 0.0;
                if (intent != null && (priceExtra = intent.getStringExtra("price")) != null) {
                    price = Double.parseDouble(priceExtra);
                }
                String totalExtra;
                double totalCost = 0.0;
                if (intent != null && (totalExtra = intent.getStringExtra("total")) != null) {
                    totalCost = Double.parseDouble(totalExtra);
                }
                list.get(selectedPosition).setRequested_quantity(quantity);
                list.get(selectedPosition).setPer_unit_cost(price);
                list.get(selectedPosition).setTotal_cost(totalCost);
                // The row objects were changed in place, so the adapter must be told to redraw
                // them.
                adapter.notifyDataSetChanged();
            } else if (requestCode == 7) {
                final Intent result = new Intent();
                final Activity activityForResult = getActivity();
                if (activityForResult != null) {
                    activityForResult.setResult(Activity.RESULT_OK, result);
                }
                final Activity activityToFinish = getActivity();
                if (activityToFinish != null) {
                    activityToFinish.finish();
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            final int viewId = view.getId();
            if (viewId == R.id.bt_approve) {
                // In dispatch mode, the ticket id goes to the dispatch screen as a JSON string,
                // and the status-5 rows go as a JSON array string. No approval request is sent.
                if (dispatch && page == 2) {
                    final org.json.JSONObject json = new org.json.JSONObject();
                    json.put("ticket_id", id);
                    startActivityForResult(new Intent(getActivity(), TicketsDispatchServiceEnggActivity.class).putExtra("json_data", json.toString()).putExtra("spareparts", buildDispatchedPartsJson().toString()), 7);
                    return;
                }

                // Outside dispatch mode, the tick state is checked and the selection is posted for
                // approval.
                validateAndSubmit(buildSelectedPartsJson());
            }
        }
        catch (final org.json.JSONException exception) {
            // onClick cannot declare checked exceptions, so a JSONException from json.put is
            // rethrown as it is, without being wrapped.
            throw sneakyThrow(exception);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spare_parts_request, container, false);
        // Pull-to-refresh is turned off; the list comes only from the arguments and is never
        // reloaded here.
        binding.recyclerView.swipeRefresh.setEnabled(false);
        binding.recyclerView.rvView.setHasFixedSize(false);
        binding.recyclerView.rvView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        final CheckBox checkBox;
        final String selectAllLabel;
        // Supervisors see an acknowledge-all label, and every other role sees approve-all. Only
        // the text differs.
        if (TicketRules.companion.isSupervisor(requireActivity())) {
            checkBox = binding.cbSelectAll;
            selectAllLabel = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_ACKNOWLEDGE_ALL");
        } else {
            checkBox = binding.cbSelectAll;
            selectAllLabel = AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_APPROVE_ALL");
        }
        checkBox.setText(selectAllLabel);
        // These arguments come from Factory.newInstance. Without them, list stays null,
        // list.size() below throws, and the catch shows the empty view.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
            page = getArguments().getInt("page", 0);
        }
        try {
            // A flag of 1 hides the approve actions and is also handed to the adapter.
            final Bundle extras = requireActivity().getIntent().getExtras();
            int flag = 0;
            if (extras != null) {
                flag = extras.getInt("flag", 0);
            }
            final Intent intent = requireActivity().getIntent();
            String jsonDataStringExtra;
            // A missing json_data becomes "{}". get("id") then throws a JSONException, so an
            // intent without an id ends in the empty view as well.
            if (intent == null || (jsonDataStringExtra = intent.getStringExtra("json_data")) == null) {
                jsonDataStringExtra = new org.json.JSONObject().toString();
            }
            id = new org.json.JSONObject(jsonDataStringExtra).get("id");
            requireActivity().getIntent().getIntExtra("pos", 0);
            requireActivity().getIntent().getIntExtra("se_index", 0);
            requireActivity().getIntent().getIntExtra("tab_index", 0);
            dispatch = requireActivity().getIntent().getBooleanExtra("dispatched", false);
            if (list.size() > 0) {
                // The approve actions stay visible only for pending parts outside flag 1, unless the role hides them
                if (!hasPendingPermission() || flag == 1 || AssistHelper.companion.isRoleType7(requireActivity())) {
                    binding.btApprove.setVisibility(View.GONE);
                    binding.cbSelectAll.setVisibility(View.GONE);
                }
                // This runs after the hiding rule, so dispatch page 2 shows the approve button
                // again while select-all stays hidden.
                if (dispatch && page == 2) {
                    binding.btApprove.setVisibility(View.VISIBLE);
                }
                // Every row starts ticked, which matches the checked select-all box set further
                // down.
                for (final SparePartsModell item : list) {
                    item.setSelected(1);
                }
                adapter = new SparePartsAdapter(requireActivity(), list, flag, getChildFragmentManager());
                binding.recyclerView.rvView.setAdapter(adapter);
                // The adapter reports tick changes to onSelectionChanged and row clicks to
                // onItemClick.
                adapter.setOnCheckedChangeListener(this);
                adapter.setOnItemClickListener(this);
                // This runs before the checkbox listener is attached further down, so it changes
                // only the box and does not call applySelectAll.
                binding.cbSelectAll.setChecked(true);
            } else {
                binding.btApprove.setVisibility(View.GONE);
                binding.cbSelectAll.setVisibility(View.GONE);
                binding.recyclerView.rvView.setVisibility(View.GONE);
                binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        catch (final Exception exception) {
            // Any failure while reading the intent or list ends in the same screen as an empty
            // list: actions hidden and the no-result text shown.
            com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
            binding.btApprove.setVisibility(View.GONE);
            binding.cbSelectAll.setVisibility(View.GONE);
            binding.recyclerView.rvView.setVisibility(View.GONE);
            binding.recyclerView.txtNoResult.setVisibility(View.VISIBLE);
        }
        binding.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (!suppressSelectAll) {
                    applySelectAll(isChecked);
                }
            }
        });
        // This runs after the visibility decisions. For a non-supervisor who may access tickets,
        // on dispatch page 2, it can show the approve button again.
        updateApproveButtonText();
        binding.btApprove.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onSuccess(final int requestType, final JSONObject newJsObj) {
        // Only the approval response (type 65) is handled. A false "status" leaves the screen open
        // and unchanged, and a missing "status" key is logged as a JSONException.
        if (requestType == 65) {
            try {
                if (newJsObj.getBoolean("status")) {
                    applySelectedStatus();
                    AppHelper.utils.showToast(requireActivity(), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_SPARE_PARTS_STATUS_UPDATED_SUCCESSFULLY"));
                    // This uses the statuses that applySelectedStatus just updated to decide
                    // whether select-all still applies, before the host activity is finished.
                    if (!hasPendingPermission() || AssistHelper.companion.isRoleType7(requireActivity())) {
                        binding.cbSelectAll.setVisibility(View.GONE);
                    }
                    final Intent result = new Intent();
                    final Activity activityForResult = getActivity();
                    if (activityForResult != null) {
                        activityForResult.setResult(Activity.RESULT_OK, result);
                    }
                    final Activity activityToFinish = getActivity();
                    if (activityToFinish != null) {
                        activityToFinish.finish();
                    }
                }
            }
            catch (final org.json.JSONException exception) {
                com.symera.innomaint.assist.AssistHelper.companion.logException(exception);
            }
        }
    }

    // Passes a checked exception on without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(e); the
        // method never returns.
        throw (T) thrown;
    }

    /**
     * Creates fragments that carry the list and page arguments onCreateView reads.
     */
    public static final class Factory {

        private Factory() {
        }

        public final SparePartsRequestFragment newInstance(final ArrayList<SparePartsModell> list, final int page) {
            final SparePartsRequestFragment fragment = new SparePartsRequestFragment();
            Bundle args = new Bundle();
            // The list is stored as a parcelable list under "list", the same key onCreateView
            // reads back with getParcelableArrayList.
            args.putParcelableArrayList("list", list);
            args.putInt("page", page);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
