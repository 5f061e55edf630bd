/*
 * Shows a ticket's detail menu and opens the screen that each entry stands for.
 * TicketDetailsFactory.newInstance stores the response JSON in the fragment arguments, and
 * onCreateView inflates the list layout and keeps its binding. onViewCreated then parses the
 * ticketDetails object into an SETicketsModel with Gson and fills a DetailsAdapter with localized
 * entries, each tagged with a type code. When an entry is tapped, DetailsAdapter calls
 * onDetailClick, which builds the extras for that code and starts the matching activity. Both the
 * parsed model and the raw JSON are kept in fields because different entries read from each.
 */
package com.symera.innomaint.ticket.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.RefreshListBinding;
import com.symera.innomaint.feature.asset.model.AssetManualsModel;
import com.symera.innomaint.feature.common.activity.AssetManualsActivity;
import com.symera.innomaint.feature.common.model.DetailsModel;
import com.symera.innomaint.feature.ticket.activity.SolutionBankActivity;
import com.symera.innomaint.feature.ticket.activity.TicketViewSelfDiagnosis;
import com.symera.innomaint.feature.ticket.activity.TicketWorkLogActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsCommentActivity;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity;
import com.symera.innomaint.ticket.adapter.DetailsAdapter;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class TicketDetailsFragment
extends Fragment
implements DetailsAdapter.OnDetailClickListener {
    /**
     * Created once in the static initializer; callers build the fragment through
     * Companion.newInstance so its arguments are set.
     */
    public static final TicketDetailsFactory Companion;
    private RefreshListBinding binding;
    private DetailsAdapter detailsAdapter;
    /**
     * Starts as an empty object and is replaced in onViewCreated; the manuals entry reads
     * ticketDetails from it, so that key must be present when that entry is tapped.
     */
    private JSONObject responseJsonObject = new JSONObject();
    /**
     * Parsed form of ticketDetails, set in onViewCreated and read by every click branch except the
     * manuals one.
     */
    private SETicketsModel techTicketModel;
    /**
     * Not created anywhere in this class, so clearViewCache checks for null before clearing.
     */
    private HashMap viewCache;

    static {
        // The null argument only selects the public constructor, which delegates to the private
        // one.
        Companion = new TicketDetailsFactory(null);
        // Lets vector drawables be loaded from resources on older platform versions
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetailClick(DetailsModel detailsModel) {
        // JSONObject.put and getJSONObject declare JSONException; the catch passes any throwable
        // through rethrow unchanged, so a failure reaches the caller instead of being swallowed.
        try {
            Integer type = detailsModel.getType();
            Intent intent;
            // Code 1 opens WorkOrderActivity with work_order_type 2, and its ticket_status value
            // comes from the service-engineer status.
            if (type != null && type.intValue() == 1) {
                JSONObject object = new JSONObject();
                object.put("id", this.techTicketModel.getId());
                object.put("work_order_status", this.techTicketModel.getWork_order_status());
                object.put("ticket_status", this.techTicketModel.getService_engineer_ticket_status());
                Intent workOrderIntent = new Intent(requireActivity(), WorkOrderActivity.class).putExtra("work_order_type", 2);
                intent = workOrderIntent.putExtra("json_object", object.toString());
            } else if (type != null && type.intValue() == 5) {
                intent = new Intent(requireActivity(), TicketWorkLogActivity.class);
                JSONObject object = new JSONObject();
                intent.putExtra("json_object", object.put("id", this.techTicketModel.getId()).toString());
            } else if (type != null && type.intValue() == 3) {
                JSONObject object = new JSONObject();
                object.put("id", this.techTicketModel.getId());
                object.put("defect", this.techTicketModel.getDefect());
                object.put("equipments_name", this.techTicketModel.getEquipments_name());
                object.put("ticket_id", this.techTicketModel.getTicket_id());
                object.put("assigned_date", this.techTicketModel.getCreated_date());
                object.put("ticket_type", this.techTicketModel.getTicket_type());
                Intent diagnosisIntent = new Intent(requireActivity(), TicketViewSelfDiagnosis.class);
                diagnosisIntent.putExtra("json_data", object.toString());
                startActivity(diagnosisIntent);
                return;
            } else if (type != null && type.intValue() == 2) {
                JSONObject object = new JSONObject();
                object.put("id", this.techTicketModel.getId());
                object.put("defect", this.techTicketModel.getDefect());
                object.put("ticket_id", this.techTicketModel.getTicket_id());
                object.put("assigned_date", this.techTicketModel.getAssigned_date());
                object.put("ticket_type", this.techTicketModel.getTicket_type());
                object.put("equipments_name", this.techTicketModel.getEquipments_name());
                intent = new Intent(requireActivity(), SolutionBankActivity.class);
                intent = intent.putExtra("json_object", object.toString());
            } else if (type != null && type.intValue() == 4) {
                JSONObject object = new JSONObject();
                object.put("id", this.techTicketModel.getId());
                object.put("equip_name", this.techTicketModel.getEquipments_name());
                object.put("ticket_id", this.techTicketModel.getTicket_id());
                object.put("ticket_date", this.techTicketModel.getCreated_date());
                object.put("ticket_status", this.techTicketModel.getTicket_status());
                object.put("equip_model_name", this.techTicketModel.getEquipment_model_name());
                object.put("fk_users_id", this.techTicketModel.getFk_users_id());
                object.put("ticket_type", this.techTicketModel.getTicket_type());
                intent = new Intent(requireActivity(), TicketsCommentActivity.class);
                intent = intent.putExtra("json_object", object.toString());
            } else if (type != null && type.intValue() == 6) {
                // Manuals are parsed from the raw ticketDetails JSON rather than from
                // techTicketModel, then sent as the asset_manuals extra.
                JSONObject ticketDetails = this.responseJsonObject.getJSONObject("ticketDetails");
                ArrayList<AssetManualsModel> manuals = AssetAssistHelper.companion.parseManuals(ticketDetails);
                Intent manualsIntent = new Intent(requireActivity(), AssetManualsActivity.class);
                manualsIntent.putExtra("asset_manuals", manuals);
                startActivity(manualsIntent);
                return;
            } else {
                // A null type, or any code other than 1 to 6, ends here without opening anything.
                return;
            }
            // Reached only by codes 1, 2, 4 and 5, whose branches leave their intent to be started
            // here.
            startActivity(intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the binding kept here is used by onViewCreated, which runs afterwards.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_recyclerview, viewGroup, false);
        RefreshListBinding refreshListBinding = (RefreshListBinding) viewDataBinding;
        this.binding = refreshListBinding;
        View view = refreshListBinding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            Bundle arguments = this.getArguments();
            String responseJson;
            // Missing arguments and a missing response_json both fall back to {}, which has no
            // ticketDetails, so getJSONObject throws and the catch below logs it.
            if (arguments == null || (responseJson = arguments.getString("response_json")) == null) {
                responseJson = "{}";
            }
            this.responseJsonObject = new JSONObject(responseJson);
            JSONObject ticketDetails = this.responseJsonObject.getJSONObject("ticketDetails");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
            // The type token gives Gson SETicketsModel as the target type, and
            // NullToDashAdapterFactory is registered on this Gson instance only.
            Object object = builder.create().fromJson(ticketDetails.toString(), new SETicketsModelTypeToken().getType());
            this.techTicketModel = (SETicketsModel) object;
        }
        catch (Exception exception) {
            // A parse failure is logged and setup goes on, with techTicketModel keeping whatever
            // value it already had.
            AssistHelper.companion.logException(exception);
        }
        SwipeRefreshLayout swipeRefresh = this.binding.swipeRefresh;
        // Pull-to-refresh is turned off because the list is built once from the arguments.
        swipeRefresh.setEnabled(false);
        RecyclerView rvView = this.binding.rvView;
        rvView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
        ArrayList<DetailsModel> list = new ArrayList<>();
        // The work order entry, code 1, is added first and only when canShowEngineer returns false
        // for workorder_approved, so the menu has five or six entries.
        if (!TicketRules.companion.canShowEngineer(this.requireActivity(), this.techTicketModel.getWorkorder_approved())) {
            list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_WORK_ORDER"), 1));
        }
        // These entries are always added in this order: manual 6, solution bank 2, self diagnosis
        // 3, comments 4, work log 5. The list order is the display order, and the code is what
        // onDetailClick branches on.
        list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_MANUAL"), 6));
        list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_SOLUTION_BANK"), 2));
        list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_VIEW_SELF_DIAGNOSIS"), 3));
        list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_COMMENTS"), 4));
        list.add(new DetailsModel(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_WORK_LOG"), 5));
        // Passing this registers the fragment as the click listener that receives onDetailClick.
        this.detailsAdapter = new DetailsAdapter(list, this);
        RecyclerView recyclerView = this.binding.rvView;
        recyclerView.setAdapter(this.detailsAdapter);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is; the RuntimeException return type lets callers write throw rethrow(...) so the
        // branch still ends in a throw.
        throw (T) thrown;
    }

    public static final class TicketDetailsFactory {
        private TicketDetailsFactory() {
        }

        /**
         * The marker is never read; the static initializer calls this with null.
         */
        public TicketDetailsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The JSON goes into the argument bundle rather than a field, so it is still there when
         * the system re-creates the fragment and onViewCreated reads it back.
         */
        public final TicketDetailsFragment newInstance(String string) {
            TicketDetailsFragment ticketDetailsFragment = new TicketDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("response_json", string);
            ticketDetailsFragment.setArguments(bundle);
            return ticketDetailsFragment;
        }
    }

}
