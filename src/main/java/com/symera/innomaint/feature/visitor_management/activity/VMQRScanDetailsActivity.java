/*
 * Turns the scanned pass's details reply into the visitor card. onCreate parses the "json_data"
 * extra once as a JsonObject only to spot a refusal. If there is none, Gson parses the same text
 * again into vmDetailModel, and bindDetailViews fills each view from it. bindDetailViews reads
 * both binding and vmDetailModel, so it must run after both are set.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.VmScanDetailsLayoutBinding;
import com.symera.innomaint.feature.visitor_management.model.VMDetailModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

/**
 * Shows the visitor request behind a scanned pass to the security user: photo, name, request id,
 * whom to meet, purpose, date and time. The "json_data" extra is the request's details reply.
 */
public final class VMQRScanDetailsActivity extends BaseActivity {
    private VmScanDetailsLayoutBinding binding;
    private VMDetailModel vmDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
        binding = DataBindingUtil.setContentView(this, R.layout.vm_scan_details_layout);
        String jsonData = getIntent().getStringExtra("json_data");
        // A missing extra is treated as "{}". That object has no status, so it reaches the binding
        // step with a model built from an empty object.
        JsonObject reply = JsonParser.parseString(jsonData == null ? "{}" : jsonData).getAsJsonObject();
        // A pass the server refuses comes back as {"status": false, "response": {"message": ...}}.
        if (reply.has("status") && reply.getAsJsonPrimitive("status").isBoolean()) {
            // Any boolean status ends here, true as well as false. The message under response is
            // shown and the screen closes before the model is built.
            AppHelper.utils.showToast(this, reply.getAsJsonObject("response").get("message").getAsString());
            finish();
            return;
        }
        // The string type adapter factory is registered for this parse only.
        vmDetailModel = new GsonBuilder()
                .registerTypeAdapterFactory(new StringTypeAdapterFactory())
                .create()
                .fromJson(jsonData == null ? "{}" : jsonData, new VMDetailModelTypeToken().getType());
        bindDetailViews();
    }

    private void bindDetailViews() {
        ImageUtils.loadImage(vmDetailModel.getPhoto(), binding.imgVisitor);
        // First and last name go through the dashboard's user-name format.
        binding.txtVisitorName.setText(String.format(getResources().getString(R.string.dashboard_username_concat),
                vmDetailModel.getFirst_name(), vmDetailModel.getLast_name()));
        // Request id, host and purpose each pair a localized label with the reply's value through
        // details_concat.
        binding.txtVisitorId.setText(String.format(getResources().getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_VISIT_REQUEST_ID"), vmDetailModel.getRequest_id()));
        binding.txtToMeet.setText(String.format(getResources().getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_TO_MEET"), vmDetailModel.getFk_host_name()));
        binding.txtPurposeOfVisit.setText(String.format(getResources().getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_PURPOSE"), vmDetailModel.getPurpose_name()));
        // yyyy-MM-dd is shown as dd MMM yyyy.
        binding.txtDate.setText(String.format(getResources().getString(R.string.single_text),
                AppHelper.utils.convertDateFormat(vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy").replace("-", " ")));
        // Start and end time are shown as the reply sent them, joined by vm_display_time_concat.
        binding.txtTime.setText(String.format(getResources().getString(R.string.vm_display_time_concat),
                vmDetailModel.getTime_from(), vmDetailModel.getTime_to()));
    }
}
