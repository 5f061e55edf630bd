/*
 * Shows the details of one visitor request. onCreate inflates the layout, reads a VMModel from the
 * "vm_model" intent extra and calls loadDetails. loadDetails sends that request's id through the
 * view model and observes the returned LiveData. Each non-null response is parsed by Gson into a
 * VMDetailModel and passed to bindDetailViews, which fills the included detail views and the QR
 * badge. The binding, view model and vmModel must all be set before loadDetails runs, because the
 * observer callback and bindDetailViews read them.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.taskactions.filter.TaskFilters;
import com.symera.innomaint.databinding.BaseMeetBinding;
import com.symera.innomaint.feature.visitor_management.model.VMDetailModel;
import com.symera.innomaint.feature.visitor_management.model.VMModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VMMyRequestDetailsActivity extends BaseActivity {
    /**
     * Request passed in by the caller; only its request id is read here.
     */
    private VMModel vmModel;
    private BaseMeetBinding vmDetailsLayoutBinding;
    private VisitorRequestViewModel vmAppointmentRequestViewModel;
    /**
     * Replaced on every non-null response; bindDetailViews reads it, so it may run only after a
     * response has been parsed.
     */
    private VMDetailModel vmDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLabel(this, "ASSIST_VISITOR_DETAILS"));
        // The binding must exist before loadDetails, because the observer callback writes to views
        // through it.
        vmDetailsLayoutBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.vm_details_layout
            );
        // Hidden before any data arrives; bindDetailViews hides it again after binding.
        vmDetailsLayoutBinding.inMeetDetail.clVisitor.setVisibility(View.GONE);
        // Calling create directly on NewInstanceFactory builds a new instance each time onCreate
        // runs, not one kept in the activity's ViewModelStore.
        vmAppointmentRequestViewModel =
            new ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel.class);
        VMModel parcelableExtra = getIntent().getParcelableExtra("vm_model");
        // If the extra is absent, an empty VMModel is used so that getRequest_id() is still called
        // on a non-null object.
        vmModel = parcelableExtra == null
            ? new VMModel() : parcelableExtra;
        loadDetails();
    }

    /**
     * Sends a body of the form {"request_id": id} and observes the result with this activity as
     * lifecycle owner. Every non-null emission re-parses the response and rebinds all views.
     */
    private void loadDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put declares a checked JSONException, which the catch at the end of this
            // method handles.
            jsonObject.put(
                "request_id",
                vmModel.getRequest_id()
            );
            vmAppointmentRequestViewModel.fetchRequestDetails(
                this,
                jsonObject
            )
                .observe(
                    this,
                    new Observer<JSONObject>() {
                        @Override
                        public void onChanged(JSONObject response) {
                            // A null emission is ignored, and the views keep whatever they last
                            // showed.
                            if (response == null) {
                                return;
                            }
                            // A Gson instance with the project's StringTypeAdapterFactory is built
                            // for each response.
                            Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(
                                    new StringTypeAdapterFactory()
                                )
                                .create();
                            // The response goes through toString() so that Gson can parse it
                            // against the VMDetailModel type the token supplies.
                            Type turnsType = new DetailModelTypeToken().getType();
                            vmDetailModel =
                                gson.fromJson(
                                    response.toString(),
                                    turnsType
                                );
                            bindDetailViews();
                        }
                    });
        } catch (JSONException e) {
            // The exception is only logged; no request is sent and the detail views stay unfilled.
            AssistHelper.companion.logException(e);
        }

    }

    private void bindDetailViews() {
        // Most lines combine a label looked up by key with a model value through a format string
        // from resources.
        vmDetailsLayoutBinding.inMeetDetail.txtVisitorId.setText(String.format(
            getResources().getString(R.string.details_concat),
            AssistHelper.companion.getLabel(this, "ASSIST_VISIT_REQUEST_ID"), vmDetailModel.getRequest_id()
        ));
        vmDetailsLayoutBinding.inMeetDetail.txtVisitorName.setText(String.format(
            getResources().getString(R.string.dashboard_username_concat),
            vmDetailModel.getFirst_name(), vmDetailModel.getLast_name()
        ));
        vmDetailsLayoutBinding.inMeetDetail.txtVisitorContactNo.setText(String.format(
            getResources().getString(R.string.single_text),
            vmDetailModel.getMobile_no()
        ));
        vmDetailsLayoutBinding.inMeetDetail.txtVisitorEmail.setText(String.format(
            getResources().getString(R.string.single_text),
            vmDetailModel.getEmail_id()
        ));
        vmDetailsLayoutBinding.inMeetDetail.clVisitor.setVisibility(View.GONE);
        vmDetailsLayoutBinding.inMeetDetail.txtToMeet.setText(
            AssistHelper.companion.getLabel(this, "ASSIST_TO_MEET"));
        vmDetailsLayoutBinding.inMeetDetail.txtContactPersonName.setText(String.format(
            getResources().getString(R.string.single_text),
            vmDetailModel.getFk_host_name()
        ));
        // The host's designation fills the field named for the contact person's number.
        vmDetailsLayoutBinding.inMeetDetail.txtContactPersonNo.setText(String.format(
            getResources().getString(R.string.single_text),
            vmDetailModel.getFk_host_designation()
        ));
        // The contact email line stays hidden in this screen.
        vmDetailsLayoutBinding.inMeetDetail.txtContactEmail.setVisibility(View.GONE);
        vmDetailsLayoutBinding.inMeetDetail.txtPurposeOfVisit.setText(String.format(
            getResources().getString(R.string.details_concat),
            AssistHelper.companion.getLabel(this, "ASSIST_PURPOSE"), vmDetailModel.getPurpose_name()
        ));
        vmDetailsLayoutBinding.inMeetDetail.txtLabelDate.setText(
            AssistHelper.companion.getLabel(this, "ASSIST_DATE"));
        vmDetailsLayoutBinding.inMeetDetail.txtLabelTime.setText(
            AssistHelper.companion.getLabel(this, "ASSIST_TIME"));

        // The meeting date is read as yyyy-MM-dd and reformatted as dd-MMM-yyyy. Its dashes are
        // then replaced with spaces, giving the form dd MMM yyyy.
        vmDetailsLayoutBinding.inMeetDetail.txtDate.setText(String.format(
            getResources().getString(R.string.single_text),
            AppHelper.utils.convertDateFormat(
                vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy").replace("-", " ")
        ));
        vmDetailsLayoutBinding.inMeetDetail.txtTime.setText(String.format(
            getResources().getString(R.string.vm_display_time_concat),
            vmDetailModel.getTime_from(),
            vmDetailModel.getTime_to()
        ));
        // The numeric status is mapped to a label key. An unmapped status yields null, which is
        // turned into an empty key before getLabel is called.
        HashMap<Integer, String> statusMap = TaskFilters.companion.getStatusCodeMap();
        String statusKey = statusMap.get(vmDetailModel.getStatus());
        vmDetailsLayoutBinding.inMeetDetail.txtVisitorStatus.setText(String.format(
            getResources().getString(R.string.details_concat),
            AssistHelper.companion.getLabel(this, "ASSIST_STATUS"),
            AssistHelper.companion.getLabel(this, statusKey == null ? "" : statusKey)
        ));
        // The visitor badge with its QR code is shown only for status 51
        if (vmDetailModel.getStatus() == 51) {
            // The badge container is shown here and hidden in the else branch, so it follows the
            // latest response's status.
            vmDetailsLayoutBinding.clVisitorBadge.setVisibility(View.VISIBLE);
            vmDetailsLayoutBinding.txtVisitorBadge.setText(
                AssistHelper.companion.getLabel(this, "ASSIST_VISITOR_CODE"));
            // The data-URI prefix is stripped so that only the Base64 payload is decoded.
            byte[] imageByte =
                Base64.decode(
                    vmDetailModel.getQrcode().replace("data:image/png;base64,", ""),
                    Base64.DEFAULT
                );
            // BitmapFactory returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
            vmDetailsLayoutBinding.imgQrCode.setImageBitmap(bitmap);
        } else vmDetailsLayoutBinding.clVisitorBadge.setVisibility(View.GONE);
    }
}
