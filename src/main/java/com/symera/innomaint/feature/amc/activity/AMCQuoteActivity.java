/*
 * Shows one AMC service quote, lets the user save or submit it, and opens either engineer
 * reassignment or site inspection from the task rows. onCreate binds the layout, reads the
 * AmcModel from the intent and calls loadAmcQuote. The reply from that call becomes amcQuoteModel,
 * which drives updateBottomBar: it sets the bottom bar's visibility and creates or refreshes the
 * service adapter. Save and submit go through onClick, which builds a JSON payload from
 * amcQuoteModel and passes it to submitQuote; on a successful reply, submitQuote records the new
 * status in memory and in the local database. An OK result from reassignment (request 11) patches
 * the technician into the model, and one from site inspection (request 12) reloads the quote.
 * Saving, submitting and the reassignment result all read amcQuoteModel and throw if the first
 * load has not filled it yet.
 */
package com.symera.innomaint.feature.amc.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.databinding.ActivityAmcQuoteBinding;
import com.symera.innomaint.feature.amc.adapter.AmcQuoteServiceAdapter;
import com.symera.innomaint.feature.amc.model.AmcModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskItemsModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.feature.amc.repository.AmcRepository;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.feature.siteinspection.activity.SiteInspectionStartActivity;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemActionListener so that task rows can send confirm and reassign
 * actions back to onTaskAction. Also acts as the click listener for the save and submit buttons
 * registered in onCreate.
 */
public final class AMCQuoteActivity extends BaseActivity implements AmcQuoteServiceAdapter.ItemActionListener, View.OnClickListener {
    /**
     * Created in onCreate. It issues the search, create and site-inspection requests, and their
     * LiveData replies are observed with this activity as the lifecycle owner.
     */
    private AmcRepository amcViewModel;
    private ActivityAmcQuoteBinding layoutBinding;
    /**
     * Quote header taken from the intent extra "model", or an empty AmcModel when that extra is
     * absent. Its ids key both the quote lookup and the local database update.
     */
    private AmcModel amcModel;
    /**
     * Stays null until the first search reply is parsed. Every reload replaces it, and
     * onActivityResult and updateQuoteStatus edit it in place.
     */
    private AmcQuoteModel amcQuoteModel;
    /**
     * Created by the first updateBottomBar call and reused afterwards, so later reloads refresh
     * the existing adapter instead of swapping in a new one.
     */
    private AmcQuoteServiceAdapter amcServiceAdapter;

    /**
     * Lets the anonymous observer in loadAmcQuote reach layoutBinding. Throws
     * UninitializedPropertyAccessException if onCreate has not set the binding yet.
     */
    public static final ActivityAmcQuoteBinding access$getLayoutBinding$p(AMCQuoteActivity aMCQuoteActivity) {
        ActivityAmcQuoteBinding activityAmcQuoteBinding = aMCQuoteActivity.layoutBinding;
        if (activityAmcQuoteBinding != null) {
            return activityAmcQuoteBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        throw null;
    }

    // Returns an empty object when a required field is missing, after telling the user which one.
    private final JSONObject buildQuotePayload(int targetStatus) {
        try {
            // Keys mirror the model's fields, and values go in exactly as the getters return them.
            JSONObject payload = new JSONObject();
            AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
            if (amcQuoteModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                throw null;
            }
            payload.put("customer_amc_service_users_id", amcQuoteModel.getCustomer_amc_service_users_id());
            payload.put("customer_amc_service_id", amcQuoteModel.getCustomer_amc_service_id());
            payload.put("customer_amc_id", amcQuoteModel.getCustomer_amc_id());
            payload.put("amc_service_id", amcQuoteModel.getAmc_service_id());
            payload.put("service_id", amcQuoteModel.getService_id());
            payload.put("request_number", amcQuoteModel.getRequest_number());
            payload.put("contract_number", amcQuoteModel.getContract_number());
            payload.put("customer_amc_status", amcQuoteModel.getCustomer_amc_status());
            payload.put("service_name", amcQuoteModel.getService_name());
            payload.put("service_priority", amcQuoteModel.getService_priority());
            payload.put("is_service_based_on", amcQuoteModel.is_service_based_on());
            payload.put("quote_status", amcQuoteModel.getQuote_status());
            payload.put("customer_amc_service_status", amcQuoteModel.getCustomer_amc_service_status());
            payload.put("price_per_service", amcQuoteModel.getPrice_per_service());
            // Validation is mixed into the building, so a failure returns an empty object at once
            // and discards everything already put. Only the first missing field is reported to the
            // user.
            if (amcQuoteModel.getNo_of_service() == 0) {
                AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"));
                return new JSONObject();
            }
            payload.put("no_of_service", amcQuoteModel.getNo_of_service());
            if (amcQuoteModel.getNo_of_asset() == 0) {
                AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"));
                return new JSONObject();
            }
            payload.put("no_of_asset", amcQuoteModel.getNo_of_asset());
            payload.put("service_total_price", amcQuoteModel.getService_total_price());
            payload.put("is_assigned", amcQuoteModel.is_assigned());
            payload.put("is_assigned_site_inspection", amcQuoteModel.is_assigned_site_inspection());
            payload.put("amc_id", amcQuoteModel.getAmc_id());
            payload.put("is_service_scheduled", amcQuoteModel.is_service_scheduled());
            // "--" stands for a missing model id
            Object modelId;
            // Only an exact match with the dash is replaced by 0; every other value goes out
            // unchanged.
            if (Intrinsics.areEqual(amcQuoteModel.getModel_id(), "--")) {
                modelId = 0;
            } else {
                modelId = amcQuoteModel.getModel_id();
            }
            payload.put("model_id", modelId);
            payload.put("fk_customers_id", amcQuoteModel.getFk_customers_id());
            payload.put("amc_service_site_users_id", amcQuoteModel.getAmc_service_site_users_id());
            payload.put("amc_service_site_users_name", amcQuoteModel.getAmc_service_site_users_name());
            payload.put("site_status", amcQuoteModel.getSite_status());
            payload.put("customer_amc_service_site_id", amcQuoteModel.getCustomer_amc_service_site_id());
            // Each task becomes one object in service_task, with its items nested under
            // service_task_items. Tasks and items keep the order of the model's lists.
            JSONArray taskArray = new JSONArray();
            for (AmcQuoteServiceTaskModel task : amcQuoteModel.getService_task()) {
                JSONObject taskObject = new JSONObject();
                taskObject.put("customer_amc_service_users_task_id", task.getCustomer_amc_service_users_task_id());
                taskObject.put("uom_id", task.getUom_id());
                taskObject.put("service_task_type", task.getService_task_type());
                taskObject.put("service_task_sequence", task.getService_task_sequence());
                taskObject.put("per_frequency", task.getPer_frequency());
                // Checked per task. For example, with three tasks where the second has an empty
                // price string, the method aborts after the first task has already been built, and
                // nothing is returned but the empty object.
                if (Intrinsics.areEqual(task.getPer_frequency_price(), "")) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_PRICE_PER_QUANTITY"));
                    return new JSONObject();
                }
                taskObject.put("per_frequency_price", task.getPer_frequency_price());
                // Quantity is required only when is_service_based_on is not 1. With a value of 1,
                // a task with no_of_qty 0 passes; with any other value, the same task stops the
                // build.
                if (amcQuoteModel.is_service_based_on() != 1 && task.getNo_of_qty() == 0) {
                    AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_QUANTITY"));
                    return new JSONObject();
                }
                taskObject.put("no_of_qty", task.getNo_of_qty());
                taskObject.put("no_of_frequency", task.getNo_of_frequency());
                taskObject.put("service_task_total_price", task.getService_task_total_price());
                taskObject.put("customer_amc_service_task_id", task.getCustomer_amc_service_task_id());
                taskObject.put("customer_amc_service_id", task.getCustomer_amc_service_id());
                taskObject.put("amc_service_task_id", task.getAmc_service_task_id());
                taskObject.put("amc_service_id", task.getAmc_service_id());
                taskObject.put("service_task_id", task.getService_task_id());
                taskObject.put("service_id", task.getService_id());
                taskObject.put("service_task_name", task.getService_task_name());
                taskObject.put("service_task_assign_to", task.getService_task_assign_to());
                taskObject.put("service_task_sla_duration", task.getService_task_sla_duration());
                taskObject.put("service_task_sla_interval", task.getService_task_sla_interval());
                taskObject.put("uom_name", task.getUom_name());
                JSONArray itemArray = new JSONArray();
                for (AmcQuoteServiceTaskItemsModel item : task.getService_task_items()) {
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("customer_amc_service_task_users_items_id", item.getCustomer_amc_service_task_users_items_id());
                    itemObject.put("customer_amc_service_task_items_id", item.getCustomer_amc_service_task_items_id());
                    itemObject.put("customer_amc_service_task_id", item.getCustomer_amc_service_task_id());
                    itemObject.put("amc_service_task_items_id", item.getAmc_service_task_items_id());
                    itemObject.put("amc_service_task_id", item.getAmc_service_task_id());
                    itemObject.put("service_task_items_id", item.getService_task_items_id());
                    itemObject.put("service_task_type", item.getService_task_type());
                    itemObject.put("service_task_item", item.getService_task_item());
                    itemObject.put("service_task_item_answer_type", item.getService_task_item_answer_type());
                    itemObject.put("service_task_item_uom", item.getService_task_item_uom());
                    itemObject.put("service_task_item_measurement_type", item.getService_task_item_measurement_type());
                    itemObject.put("service_task_item_parameter_min", item.getService_task_item_parameter_min());
                    itemObject.put("service_task_item_parameter_max", item.getService_task_item_parameter_max());
                    itemObject.put("service_task_item_parameter_value", item.getService_task_item_parameter_value());
                    itemObject.put("service_task_item_is_notify", item.getService_task_item_is_notify());
                    itemObject.put("service_task_item_parameter_notification_message", item.getService_task_item_parameter_notification_message());
                    itemObject.put("service_task_item_is_ticket", item.getService_task_item_is_ticket());
                    itemObject.put("service_task_item_parameter_ticket_message", item.getService_task_item_parameter_ticket_message());
                    itemObject.put("service_task_id", item.getService_task_id());
                    itemObject.put("customer_amc_service_task_spareparts_id", item.getCustomer_amc_service_task_spareparts_id());
                    itemObject.put("amc_service_task_spareparts_id", item.getAmc_service_task_spareparts_id());
                    itemObject.put("service_task_spare_qty", item.getService_task_spare_qty());
                    itemObject.put("company_id", item.getCompany_id());
                    itemObject.put("service_task_spareparts_id", item.getService_task_spareparts_id());
                    itemObject.put("equipment_spareparts_id", item.getEquipment_spareparts_id());
                    itemObject.put("spareparts_name", item.getSpareparts_name());
                    itemObject.put("spareparts_id", item.getSpareparts_id());
                    itemObject.put("spareparts_price", item.getSpareparts_price());
                    itemObject.put("manufacturer", item.getManufacturer());
                    itemArray.put(itemObject);
                }
                taskObject.put("service_task_items", itemArray);
                taskArray.put(taskObject);
            }
            payload.put("service_task", taskArray);
            // Overrides the quote_status put earlier, because JSONObject.put replaces an existing
            // key. A value of 2 stays 2 and any other value becomes 3, so save sends 2 and submit
            // sends 3.
            payload.put("quote_status", targetStatus != 2 ? 3 : 2);
            return payload;
        } catch (JSONException exception) {
            // JSONException is checked, so sneakyThrow rethrows the same exception unchanged and
            // this method needs no throws clause.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Sends the selected service and site ids to the server. It parses the reply's response object
     * into a SiteInsDetailModel and opens SiteInspectionStartActivity under request code 12; an OK
     * result from that screen reloads the quote.
     */
    private final void openSiteInspection() {
        try {
            JSONObject request = new JSONObject();
            if (this.amcModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                throw null;
            }
            request.put("customer_amc_service_id", this.amcModel.getCustomer_amc_service_id());
            if (this.amcModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                throw null;
            }
            request.put("customer_amc_service_site_id", this.amcModel.getCustomer_amc_service_site_id());
            if (this.amcViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcViewModel");
                throw null;
            }
            this.amcViewModel.requestAmcDelete(this, request).observe(this, new Observer<JSONObject>() {
                @Override
                public void onChanged(JSONObject jSONObject) {
                    // A null reply is ignored. A reply without a response object throws inside the
                    // try and is only logged, so no screen opens.
                    if (jSONObject != null) {
                        try {
                            JSONObject response = jSONObject.getJSONObject("response");
                            GsonBuilder builder = new GsonBuilder();
                            // Uses the same Gson setup as loadAmcQuote, so both replies are parsed
                            // the same way.
                            builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            SiteInsDetailModel siteInsDetailModel = (SiteInsDetailModel) builder
                                    .create()
                                    .fromJson(response.toString(), new SiteInsDetailTypeToken().getType());
                            Intent intent = new Intent(AMCQuoteActivity.this, SiteInspectionStartActivity.class);
                            intent.putExtra("siteInsDetailModel", siteInsDetailModel);
                            intent.putExtra("site_inspection_status", 3);
                            AMCQuoteActivity.this.startActivityForResult(intent, 12);
                        } catch (Exception exception) {
                            AssistHelper.companion.logException(exception);
                        }
                    }
                }
            });
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * When the reply has a response key, this stores quoteStatus as the new quote status, shows the
     * server message and refreshes the bottom bar.
     */
    private final void submitQuote(JSONObject payload, final int quoteStatus) {
        // An empty payload means validation already failed
        if (payload.length() != 0) {
            if (this.amcViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcViewModel");
                throw null;
            }
            // Observed with this activity as owner, so the callback stops being delivered once the
            // activity is destroyed.
            this.amcViewModel.requestAmcCreate(this, payload).observe(this, new Observer<JSONObject>() {
                @Override
                public void onChanged(JSONObject jSONObject) {
                    try {
                        // The status is written locally only here, after the server has answered
                        // with a response object.
                        if (jSONObject.has("response")) {
                            // quoteStatus is the same status the payload carried as quote_status,
                            // so the local copy matches what was sent.
                            updateQuoteStatus(quoteStatus);
                            String message = jSONObject.getJSONObject("response").getString("message");
                            Intrinsics.checkExpressionValueIsNotNull(message, "it.getJSONObject(\"response\").getString(\"message\")");
                            // The server's message is passed to getLocalizedString as a key, so
                            // the text shown depends on that lookup.
                            AppHelper.utils.showToast(AMCQuoteActivity.this, AssistHelper.companion.getLocalizedString(AMCQuoteActivity.this, message));
                            // Runs after the status change, so visibility and adapter editability
                            // are recomputed from the updated quote_status.
                            AMCQuoteActivity.this.updateBottomBar();
                        } else {
                            // Without a response key, the local status stays as it was and only a
                            // generic error toast is shown.
                            AppHelper.utils.showToast(AMCQuoteActivity.this, AssistHelper.companion.getLocalizedString(AMCQuoteActivity.this, "ASSIST_SOMETHING_WENT_WRONG"));
                        }
                    } catch (Exception exception) {
                        AssistHelper.companion.logException(exception);
                    }
                }
            });
        }
    }

    /**
     * Shows the save/submit bar only when AssistStatus reports the quote status as assist-active
     * and isValidTransition accepts the site status together with the assigned-inspection flag.
     * Needs amcQuoteModel, so it must run after a quote has been loaded.
     */
    private final void updateBottomBar() {
        AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
        if (amcQuoteModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
            throw null;
        }
        boolean hideBottomBar = !AssistStatus.instance.isAssistActive(amcQuoteModel.getQuote_status())
                || !AssistStatus.instance.isValidTransition(amcQuoteModel.getSite_status(), amcQuoteModel.is_assigned_site_inspection());
        if (hideBottomBar) {
            if (this.layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                throw null;
            }
            ViewGroup clBottom = this.layoutBinding.clBottom;
            Intrinsics.checkExpressionValueIsNotNull(clBottom, "layoutBinding.clBottom");
            // Hidden with GONE, so the bar takes no space.
            clBottom.setVisibility(View.GONE);
        } else {
            if (this.layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                throw null;
            }
            ViewGroup clBottom = this.layoutBinding.clBottom;
            Intrinsics.checkExpressionValueIsNotNull(clBottom, "layoutBinding.clBottom");
            clBottom.setVisibility(View.VISIBLE);
        }

        // The first call builds the adapter and attaches it to rvServiceQuote. Later calls push
        // the current model and editability into that same adapter.
        if (this.amcServiceAdapter == null) {
            if (this.amcQuoteModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                throw null;
            }
            // Editability is the inverse of hideBottomBar, so rows are editable exactly when the
            // buttons are shown.
            AmcQuoteServiceAdapter adapter = new AmcQuoteServiceAdapter(this.amcQuoteModel, !hideBottomBar, this);
            if (this.layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                throw null;
            }
            RecyclerView recyclerView = this.layoutBinding.rvServiceQuote;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "layoutBinding.rvServiceQuote");
            recyclerView.setAdapter(adapter);
            this.amcServiceAdapter = adapter;
        } else {
            if (this.amcQuoteModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                throw null;
            }
            this.amcServiceAdapter.updateAmcQuote(this.amcQuoteModel, !hideBottomBar);
        }
    }

    // Stores the new quote status on the model and in the local database
    private final void updateQuoteStatus(int quoteStatus) {
        AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
        if (amcQuoteModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
            throw null;
        }
        // Memory is updated first, so the model carries the new status even when the database or
        // its DAO is unavailable.
        amcQuoteModel.setQuote_status(quoteStatus);

        // If the database or the DAO is null, the persist step is skipped without any message.
        InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(this);
        if (database != null) {
            TicketDao ticketDao = database.ticketDao();
            if (ticketDao != null) {
                if (this.amcQuoteModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                    throw null;
                }
                // Read back from the model after setQuote_status, so it equals the quoteStatus
                // argument.
                int quote_status = this.amcQuoteModel.getQuote_status();
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                // The row is matched by the ids of amcModel from the intent, not by the ids in the
                // loaded quote.
                int customer_amc_service_users_id = this.amcModel.getCustomer_amc_service_users_id();
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                int customer_amc_service_id = this.amcModel.getCustomer_amc_service_id();
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                int customer_amc_id = this.amcModel.getCustomer_amc_id();
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                int amc_service_id = this.amcModel.getAmc_service_id();
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                ticketDao.updateStatus(quote_status, customer_amc_service_users_id, customer_amc_service_id, customer_amc_id, amc_service_id, this.amcModel.getService_id());
            }
        }
    }

    @Override
    public void onTaskAction(AmcQuoteModel model, boolean editable, String confirm) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(confirm, "confirm");
        // Only the exact string "confirm" starts the site inspection flow. Any other value opens
        // engineer reassignment with reassign set to true, under request code 11.
        if (Intrinsics.areEqual(confirm, "confirm")) {
            openSiteInspection();
        } else {
            Intent intent = new Intent(this, AmcAssignServiceEnggActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("reassign", true);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the quote untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Request 12 reloads the whole quote from the server. Request 11 patches the model
            // locally without a reload.
            if (requestCode != 11) {
                if (requestCode == 12) {
                    loadAmcQuote();
                }
            } else if (data != null) {
                String technicianId = data.getStringExtra("technician_id");
                // Missing extras default to "0" and an empty string. A reply without technician_id
                // therefore sets the user id to 0.
                if (technicianId == null) technicianId = "0";
                String technicianName = data.getStringExtra("technician_name");
                if (technicianName == null) technicianName = "";
                try {
                    AmcQuoteModel amcQuoteModel = this.amcQuoteModel;
                    if (amcQuoteModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                        throw null;
                    }
                    // A non-numeric id throws NumberFormatException, which is only logged. The old
                    // id stays, but the name and flags below are still applied.
                    amcQuoteModel.setAmc_service_site_users_id(Integer.parseInt(technicianId));
                } catch (Exception exception) {
                    AssistHelper.companion.logException(exception);
                }
                if (this.amcQuoteModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                    throw null;
                }
                this.amcQuoteModel.setAmc_service_site_users_name(technicianName);
                if (this.amcQuoteModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                    throw null;
                }
                // Setting the assigned flag to 1 and site status to 1 changes the inputs to
                // isValidTransition, so the updateBottomBar call below may show or hide the
                // buttons.
                this.amcQuoteModel.set_assigned_site_inspection(1);
                if (this.amcQuoteModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcQuoteModel");
                    throw null;
                }
                this.amcQuoteModel.setSite_status(1);
                // Only the bar and the adapter are refreshed; no request tells the server about
                // the new technician here.
                updateBottomBar();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            int status;
            if (id == R.id.btn_save) {
                status = 2;
            } else if (id == R.id.btn_submit) {
                status = 3;
            } else {
                return;
            }
            // status is used twice. It goes into the payload, and separately into submitQuote,
            // which saves it locally only after a successful reply.
            submitQuote(buildQuotePayload(status), status);
        } else {
            // A null view throws NullPointerException rather than being ignored.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_SERVICE_QUOTE"));

        // The binding is set first because every later view access goes through layoutBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_quote);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte\u2026ayout.activity_amc_quote)");
        this.layoutBinding = (ActivityAmcQuoteBinding) binding;

        // NewInstanceFactory builds a fresh AmcRepository on every onCreate rather than taking one
        // kept in a ViewModelStore, so no instance survives a configuration change.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AmcRepository.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider.NewIns\u2026AmcViewModel::class.java)");
        this.amcViewModel = (AmcRepository) viewModel;

        Intent intent = getIntent();
        AmcModel amcModel;
        // Without the extra, an empty AmcModel stands in, so the header texts and the search
        // request use its default values.
        if (intent == null || (amcModel = (AmcModel) intent.getParcelableExtra("model")) == null) {
            amcModel = new AmcModel();
        }
        this.amcModel = amcModel;

        TextView requestNumberText = this.layoutBinding.tvRequestno;
        Intrinsics.checkExpressionValueIsNotNull(requestNumberText, "layoutBinding.tvRequestno");
        // details_concat is formatted with two arguments: first the localized label, then the
        // value from amcModel.
        String requestTemplate = getResources().getString(R.string.details_concat);
        Intrinsics.checkExpressionValueIsNotNull(requestTemplate, "resources.getString(R.string.details_concat)");
        Object[] requestArgs = new Object[2];
        requestArgs[0] = AssistHelper.companion.getLocalizedString(this, "ASSIST_REQUEST_NUMBER");
        if (this.amcModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcModel");
            throw null;
        }
        requestArgs[1] = this.amcModel.getRequest_number();
        String requestDetails = String.format(requestTemplate, requestArgs);
        Intrinsics.checkExpressionValueIsNotNull(requestDetails, "java.lang.String.format(format, *args)");
        requestNumberText.setText(requestDetails);

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        TextView contractNameText = this.layoutBinding.tvContractname;
        Intrinsics.checkExpressionValueIsNotNull(contractNameText, "layoutBinding.tvContractname");
        String contractTemplate = getResources().getString(R.string.details_concat);
        Intrinsics.checkExpressionValueIsNotNull(contractTemplate, "resources.getString(R.string.details_concat)");
        Object[] contractArgs = new Object[2];
        contractArgs[0] = AssistHelper.companion.getLocalizedString(this, "ASSIST_CONTRACT_NAME");
        if (this.amcModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcModel");
            throw null;
        }
        contractArgs[1] = this.amcModel.getContract_name();
        String contractDetails = String.format(contractTemplate, contractArgs);
        Intrinsics.checkExpressionValueIsNotNull(contractDetails, "java.lang.String.format(format, *args)");
        contractNameText.setText(contractDetails);

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        TextView customerNameText = this.layoutBinding.tvCustomername;
        Intrinsics.checkExpressionValueIsNotNull(customerNameText, "layoutBinding.tvCustomername");
        if (this.amcModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcModel");
            throw null;
        }
        customerNameText.setText(this.amcModel.getCusotomer_name());

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        TextView locationText = this.layoutBinding.tvLocation;
        Intrinsics.checkExpressionValueIsNotNull(locationText, "layoutBinding.tvLocation");
        if (this.amcModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcModel");
            throw null;
        }
        locationText.setText(this.amcModel.getLocation_name());

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        ViewGroup clBottom = this.layoutBinding.clBottom;
        Intrinsics.checkExpressionValueIsNotNull(clBottom, "layoutBinding.clBottom");
        // Hidden until the first quote reply arrives, when updateBottomBar decides whether to show
        // it.
        clBottom.setVisibility(View.GONE);

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        this.layoutBinding.btnSave.setOnClickListener(this);

        if (this.layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        this.layoutBinding.btnSubmit.setOnClickListener(this);

        // Runs last because it needs amcViewModel and amcModel, both set above, and its reply
        // handler uses layoutBinding.
        loadAmcQuote();
    }

    /**
     * Builds the lookup request from amcModel and sends it. On reply it parses the response object
     * into amcQuoteModel and calls updateBottomBar. Called from onCreate and after an OK
     * site-inspection result.
     */
    private final void loadAmcQuote() {
        try {
            JSONObject request = new JSONObject();
            // With assist enabled the quote is looked up by the AMC id alone
            String key = "customer_amc_id";
            int id;
            // In assist mode, the request holds a single field, and its value is amcModel.getId()
            // rather than getCustomer_amc_id().
            if (AssistStatus.instance.isAssistEnabled(this)) {
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                id = this.amcModel.getId();
            } else {
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                // Without assist, four ids go in here, and the shared put below adds service_id as
                // the fifth key.
                request.put("customer_amc_service_users_id", this.amcModel.getCustomer_amc_service_users_id());
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                request.put("customer_amc_service_id", this.amcModel.getCustomer_amc_service_id());
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                request.put("customer_amc_id", this.amcModel.getCustomer_amc_id());
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                request.put("amc_service_id", this.amcModel.getAmc_service_id());
                if (this.amcModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcModel");
                    throw null;
                }
                id = this.amcModel.getService_id();
                key = "service_id";
            }
            try {
                // If this put throws, the exception is only logged and the request is never sent,
                // so the screen gets no quote.
                request.put(key, id);
                if (this.amcViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("amcViewModel");
                    throw null;
                }
                this.amcViewModel.requestAmcSearch(this, request).observe(this, new Observer<JSONObject>() {
                    @Override
                    public void onChanged(JSONObject result) {
                        // A null reply leaves the current quote and views in place.
                        if (result == null) {
                            return;
                        }
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsed = builder.create()
                                    .fromJson(result.getJSONObject("response").toString(), new AmcQuoteTypeToken().getType());
                            Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonBuilder().registerTy\u2026AmcQuoteModel>() {}.type)");
                            amcQuoteModel = (AmcQuoteModel) parsed;
                            // setHasFixedSize tells the RecyclerView that its own size does not
                            // depend on adapter content, so item changes do not force a relayout
                            // of the list's bounds.
                            AMCQuoteActivity.access$getLayoutBinding$p(AMCQuoteActivity.this).rvServiceQuote.setHasFixedSize(true);
                            RecyclerView recyclerView = AMCQuoteActivity.access$getLayoutBinding$p(AMCQuoteActivity.this).rvServiceQuote;
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "layoutBinding.rvServiceQuote");
                            // A new layout manager is set on every reply, including reloads after
                            // a site inspection.
                            recyclerView.setLayoutManager(new LinearLayoutManager(AMCQuoteActivity.this));
                            updateBottomBar();
                        } catch (Exception exception) {
                            AssistHelper.companion.logException(exception);
                        }
                    }
                });
            } catch (JSONException exception) {
                AssistHelper.companion.logException(exception);
            }
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write "throw sneakyThrow(e)" so the catch block ends there.
        // The method itself never returns, and the unchecked cast lets the original exception
        // object propagate unchanged.
        throw (T) thrown;
    }
}
