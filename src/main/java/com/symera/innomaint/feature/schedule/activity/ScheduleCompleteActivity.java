/*
 * Shows the screen that closes out a schedule in one of two modes, chosen once in onCreate from
 * the schedule status: acknowledgement (8) or approval (9). The schedule arrives as JSON in the
 * intent. onCreate fills the header, builds the rating list and wires the save button. It may also
 * load work-order details through the view model and show a loaner-equipment card. Saving goes
 * through submitSignature. If a signature was drawn, it is written to a file and handed to an
 * upload dialog, whose onAttachmentsSaved callback routes to the same submit methods. A non-null
 * server response finishes the activity with the ratings, comments and new status as its result.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.ProfileBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.common.model.RatingModel;
import com.symera.innomaint.feature.common.model.TaxModel;
import com.symera.innomaint.feature.schedule.model.LoanerModel;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel;
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment;
import com.symera.innomaint.feature.adapter.RatingAdapter;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.feature.workorder.spare.WorkOrderItemsAdapter;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.DatabaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleCompleteActivity extends BaseActivity implements View.OnClickListener, AttachmentUploadDialogFragment.DialogCloseListener {

    /**
     * Stays -1 until the loaner-return checkbox is toggled, then holds 1 for checked or 0 for
     * unchecked. submitWithLoanerReturn sends -1 as 0.
     */
    private int loanerReturnFlag;
    private RatingAdapter ratingAdapter;
    /**
     * Serves the work-order load and both submit requests. Each call returns LiveData that this
     * activity observes.
     */
    private WorkOrderViewModel scheduleViewModel;
    private ProfileBinding scheduleCompleteLayoutBinding;
    /**
     * Index 0 is asset, 1 is agency and 2 is service, as read when submitting and when building
     * the result. The list is replaced only for status 8 or 9.
     */
    private ArrayList<RatingModel> ratingModels;
    private ScheduleModel scheduleModel;
    /**
     * True only for status 8, and passed to RatingAdapter alongside the rating list.
     */
    private boolean isAcknowledgeMode;
    private WorkOrderModel workOrderModel;
    private ArrayList<WorkOrderItemsModel> workOrderItems;
    private ArrayList<WorkOrderSpareModel> spareReplacements;
    private WorkOrderItemsAdapter workOrderAdapter;
    private int selectedCount;
    private ArrayList<TaxModel> defaultTaxes;
    private boolean isReadOnly;
    /**
     * Reused for every save, holding just the current signature attachment passed to the upload
     * dialog.
     */
    private ArrayList<AttachmentsModel> attachments;

    /**
     * Instantiates a new Schedule complete activity.
     */
    public ScheduleCompleteActivity() {
        super();
        // Starting empty means any status other than 8 or 9 leaves the list empty, and the rating
        // adapter is then skipped.
        ratingModels = new ArrayList<>();
        loanerReturnFlag = -1;
        attachments = new ArrayList<>();
        // Empty lists let the isEmpty check and the price sums in the work-order code run when the
        // server omits these keys.
        workOrderItems = new ArrayList<>();
        spareReplacements = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle args) {
        setShowToolbar(true);
        super.onCreate(args);
        // Created straight from NewInstanceFactory rather than through a ViewModelStore, so each
        // onCreate gets a new instance that is not kept across recreation.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
        scheduleViewModel = (WorkOrderViewModel) viewModel;

        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.schedule_complete_layout);
        scheduleCompleteLayoutBinding = (ProfileBinding) viewDataBinding;
        // The caller must pass the schedule as JSON under "schedule_model". Gson returns null for
        // a null string, and the header lines below would then fail.
        String data = getIntent().getStringExtra("schedule_model");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        Object parsed = gsonBuilder.create().fromJson(data, new ScheduleModelToken().getType());
        scheduleModel = (ScheduleModel) parsed;
        scheduleCompleteLayoutBinding.toolbarInclude.txtName.setText(scheduleModel.getMaintenance_name());
        // Reformats the stored "yyyy-MM-dd HH:mm:ss" timestamp into short month, day and weekday
        // name.
        scheduleCompleteLayoutBinding.toolbarInclude.txtDate.setText(AppHelper.utils.convertDateFormat(scheduleModel.getSchedule_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE"));
        scheduleCompleteLayoutBinding.toolbarInclude.txtId.setText(scheduleModel.getSchedule_reference_id());
        scheduleCompleteLayoutBinding.titleText.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGEMENT_COMMENTS"));
        scheduleCompleteLayoutBinding.subtitleText.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_FEEDBACK_OPTIONAL"));
        scheduleCompleteLayoutBinding.headerInclude.tvCustomerAck.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_SIGNATURE"));

        scheduleCompleteLayoutBinding.headerInclude.clearButton.setOnClickListener(this);
        scheduleCompleteLayoutBinding.valueText.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_RATINGS"));
        // Only statuses 8 and 9 are handled. Any other value leaves the ratings empty and the save
        // button without a listener.
        switch (scheduleModel.getSchedule_status()) {

            case 8: {
                // Acknowledgement starts all three ratings at 0.0, with the final flag true,
                // matching isAcknowledgeMode.
                ratingModels = ScheduleTextHelper.formatter.buildRatingList(this, 0.0, 0.0, 0.0, true);
                isAcknowledgeMode = true;
                setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                scheduleCompleteLayoutBinding.saveButton.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                // The comment field is enabled so the user can add the comments the save check may
                // require.
                scheduleCompleteLayoutBinding.searchInput.setEnabled(true);
                View signatureRoot = scheduleCompleteLayoutBinding.headerInclude.getRoot();
                signatureRoot.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.titleText.setVisibility(View.GONE);
                scheduleCompleteLayoutBinding.noteText.setVisibility(View.GONE);
                scheduleCompleteLayoutBinding.saveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Comments are required when every rating is below 5
                        if (ratingModels.get(0).getRating() < 5.0
                                && ratingModels.get(1).getRating() < 5.0
                                && ratingModels.get(2).getRating() < 5.0) {
                            // For example, ratings 4, 3, 4 reach this check and need comments,
                            // while 5, 1, 1 skip it. Input that is only whitespace counts as empty
                            // after the trim.
                            String comments = String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()).trim();
                            if (comments.length() == 0) {
                                AppHelper.utils.showToast(ScheduleCompleteActivity.this, AssistHelper.companion.getLocalizedString(ScheduleCompleteActivity.this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                                return;
                            }
                        }
                        submitSignature();
                    }
                });
                break;
            }

            case 9: {
                // Approval shows the ratings stored on the schedule with the final flag false,
                // plus the earlier feedback comments in noteText.
                setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_APPROVAL"));
                ratingModels = ScheduleTextHelper.formatter.buildRatingList(this, scheduleModel.getRatings_for_asset(),
                        scheduleModel.getRatings_for_agency(), scheduleModel.getRatings_for_service(), false);

                View signatureRoot = scheduleCompleteLayoutBinding.headerInclude.getRoot();
                signatureRoot.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.titleText.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.noteText.setVisibility(View.VISIBLE);
                scheduleCompleteLayoutBinding.noteText.setText(scheduleModel.getFeedback_comments());
                scheduleCompleteLayoutBinding.searchInput.setEnabled(true);
                isAcknowledgeMode = false;
                scheduleCompleteLayoutBinding.saveButton.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CLOSE"));

                scheduleCompleteLayoutBinding.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Approval has no comment requirement and goes straight to the signature
                        // step.
                        submitSignature();
                    }
                });
                break;
            }
        }
        // The layout manager is set even when no adapter follows, so the list is ready either way.
        scheduleCompleteLayoutBinding.listView.setLayoutManager(new LinearLayoutManager(this));
        if (!ratingModels.isEmpty()) {
            ratingAdapter = new RatingAdapter(ratingModels, isAcknowledgeMode);
            scheduleCompleteLayoutBinding.listView.setAdapter(ratingAdapter);
        }
        // 1 = work order approval required: load the work order details
        if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
            loadWorkOrderDetails();
        } else {
            scheduleCompleteLayoutBinding.tvWorkorderHeading.setVisibility(View.GONE);
            scheduleCompleteLayoutBinding.rvWorkView.setVisibility(View.GONE);
            scheduleCompleteLayoutBinding.tvTotalAmount.setVisibility(View.GONE);
        }
        // The loaner card appears only when the caller sets "loaner_present". Its data comes from
        // the "loaner_model" parcelable.
        if (getIntent().getBooleanExtra("loaner_present", false)) {
            showLoanerSection();
        } else {
            scheduleCompleteLayoutBinding.topContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the loaner card. Which parts of the name and details appear depends on isFieldRequired
     * for the schedule's asset type with field numbers 4, 5, 1 and 2. The return checkbox is
     * offered only in approval mode.
     */
    private final void showLoanerSection() {
        scheduleCompleteLayoutBinding.topContainer.setVisibility(View.VISIBLE);
        if (scheduleModel.getSchedule_status() == 8) {
            scheduleCompleteLayoutBinding.rememberCheckBox.setVisibility(View.GONE);
        } else if (scheduleModel.getSchedule_status() == 9) {
            scheduleCompleteLayoutBinding.rememberCheckBox.setVisibility(View.VISIBLE);
            scheduleCompleteLayoutBinding.rememberCheckBox.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_LOANER_RETURN"));
            scheduleCompleteLayoutBinding.rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The result feeds the "return_loaner" value of the approval request.
                    loanerReturnFlag = isChecked ? 1 : 0;
                }
            });
        }
        AssistHelper.Companion helper = AssistHelper.companion;
        scheduleCompleteLayoutBinding.hintText.setText(helper.getLocalizedString(this, "ASSIST_LOANER_DETAILS"));
        // May be null when the extra is absent. Every read below is guarded so a missing model
        // does not throw.
        LoanerModel loanerModel = (LoanerModel) getIntent().getParcelableExtra("loaner_model");
        scheduleCompleteLayoutBinding.barInclude.rdoEngineer.setVisibility(View.GONE);
        // Builds "<Reference>: %s, <Serial number>: %s " with localized labels. It is filled from
        // the loaner's reference number and serial number further down.
        String referenceFormat = helper.getLocalizedString(this, "ASSIST_REFERENCE") + ": %s, "
                + helper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER") + ": %s ";

        boolean showEquipmentName = helper.isFieldRequired(this, scheduleModel.getAsset_type(), 4);
        String assetDetails = "";
        String equipmentName;
        // Field 4 decides whether the equipment name leads the title. A missing model or name
        // falls back to ", ".
        if (showEquipmentName) {
            if (loanerModel != null) {
                equipmentName = loanerModel.getEquipments_name();
                if (equipmentName == null) {
                    equipmentName = ", ";
                }
            } else {
                equipmentName = ", ";
            }
        } else {
            equipmentName = "";
        }
        // Field 5 appends the equipment model name after whatever field 4 produced.
        if (helper.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) {
            equipmentName = new StringBuilder().append(equipmentName)
                    .append(loanerModel != null ? loanerModel.getEquipment_model_name() : null).toString();
        }
        // When neither field applies, the title is still "" here and shows as "--" instead of a
        // blank line.
        if (equipmentName.equalsIgnoreCase("")) {
            equipmentName = "--";
        }
        // Field 1 starts the details as "<label>:  <manufacturer>, ". The label key itself comes
        // from getFieldKey for the same asset type.
        if (helper.isFieldRequired(this, scheduleModel.getAsset_type(), 1)) {
            assetDetails = new StringBuilder()
                    .append(helper.getLocalizedString(this, helper.getFieldKey(this, scheduleModel.getAsset_type(), 1)))
                    .append(":  ")
                    .append(loanerModel != null ? loanerModel.getManufacturer_name() : null)
                    .append(", ")
                    .toString();
        }
        // Field 2 appends "<label>: <category>" to any manufacturer text from field 1.
        if (helper.isFieldRequired(this, scheduleModel.getAsset_type(), 2)) {
            assetDetails = new StringBuilder().append(assetDetails)
                    .append(helper.getLocalizedString(this, helper.getFieldKey(this, scheduleModel.getAsset_type(), 2)))
                    .append(": ")
                    .append(loanerModel != null ? loanerModel.getCategory_name() : null)
                    .toString();
        }
        scheduleCompleteLayoutBinding.barInclude.tvAssetsName.setText(equipmentName);

        // The format takes exactly two arguments: the asset details built above and the
        // reference/serial text.
        String detailsFormat = getResources().getString(R.string.asset_manuals_concat);
        Object[] detailsArgs = new Object[2];
        detailsArgs[0] = assetDetails;
        String referenceDetails = String.format(referenceFormat,
                Arrays.copyOf(new Object[]{loanerModel != null ? loanerModel.getAsset_reference_number() : null,
                        loanerModel != null ? loanerModel.getSerialnumber() : null}, 2));
        detailsArgs[1] = referenceDetails;
        scheduleCompleteLayoutBinding.barInclude.tvAssetsDetails.setText(String.format(detailsFormat, Arrays.copyOf(detailsArgs, 2)));
    }

    /**
     * Posts schedule_id to the work-order group endpoint and observes the reply. Each key present
     * replaces its field; absent keys keep earlier values: the empty lists from the constructor,
     * or a null work order.
     */
    private final void loadWorkOrderDetails() {
        try {
            JSONObject request = new JSONObject();
            String url = ApiUrls.Companion.getInstance(false, this).getWorkOrderGroupListForSchedule();
            request.put("schedule_id", scheduleModel.getId());
            // Observing with this activity as owner ties the callback to its lifecycle. It runs
            // again if the LiveData emits again.
            scheduleViewModel.loadFromUrl(this, url, request).observe(this, new Observer<JSONObject>() {

                @Override
                public final void onChanged(JSONObject data) {
                    try {
                        // A null emission is ignored, so the work-order views keep their layout
                        // defaults.
                        if (data == null) {
                            return;
                        }
                        if (data.has("workorder")) {
                            JSONObject workOrderJson = data.getJSONObject("workorder");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsed = gsonBuilder.create().fromJson(workOrderJson.toString(), new WorkOrderModelToken().getType());
                            workOrderModel = (WorkOrderModel) parsed;
                        }
                        if (data.has("default_taxes")) {
                            JSONArray taxesJson = data.getJSONArray("default_taxes");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsed = gsonBuilder.create().fromJson(taxesJson.toString(), new TaxListToken().getType());
                            defaultTaxes = (ArrayList<TaxModel>) parsed;
                        }
                        if (data.has("work_order_items")) {
                            JSONArray itemsJson = data.getJSONArray("work_order_items");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsed = gsonBuilder.create().fromJson(itemsJson.toString(), new WorkOrderItemsListToken().getType());
                            workOrderItems = (ArrayList<WorkOrderItemsModel>) parsed;
                        }
                        if (data.has("spare_replacement")) {
                            JSONArray sparesJson = data.getJSONArray("spare_replacement");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsed = gsonBuilder.create().fromJson(sparesJson.toString(), new WorkOrderSpareListToken().getType());
                            spareReplacements = (ArrayList<WorkOrderSpareModel>) parsed;
                        }

                        // Only work-order items open this section; spares alone do not. When items
                        // are present, the reply must also include "workorder", because its grand
                        // total is read here.
                        if (!workOrderItems.isEmpty()) {
                            String totalFormat = getResources().getString(R.string.details_concat);
                            Object[] totalArgs = new Object[2];
                            totalArgs[0] = AssistHelper.companion.getLocalizedString(ScheduleCompleteActivity.this, "ASSIST_TOTAL_AMOUNT");
                            String currencyKey = LookupKeys.INSTANCE.getCurrencyType();
                            AppPreferences preferences = new AppPreferences(ScheduleCompleteActivity.this);
                            totalArgs[1] = DatabaseUtils.getLookUpLabel(ScheduleCompleteActivity.this, currencyKey, "" + preferences.getCurrencyId())
                                    + " " + workOrderModel.getGrand_total();
                            // This text is replaced right after by showWorkOrderSummary, which
                            // sums item and spare prices.
                            scheduleCompleteLayoutBinding.tvTotalAmount.setText(String.format(totalFormat, Arrays.copyOf(totalArgs, 2)));

                            workOrderAdapter = new WorkOrderItemsAdapter(workOrderItems, spareReplacements, selectedCount, true,
                                    scheduleCompleteLayoutBinding.tvTotalAmount, 0, 0);
                            // Stable ids must be set before the adapter is attached to the
                            // RecyclerView.
                            workOrderAdapter.setHasStableIds(true);
                            scheduleCompleteLayoutBinding.rvWorkView.setAdapter(workOrderAdapter);
                            showWorkOrderSummary();
                        }
                    } catch (JSONException e) {
                        // JSON errors are rethrown unchecked, so a malformed reply fails loudly
                        // instead of leaving a partial section.
                        throw sneakyThrow(e);
                    }
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reveals the work-order block and recomputes the total from the loaded lists rather than from
     * the server's grand total.
     */
    private final void showWorkOrderSummary() {
        scheduleCompleteLayoutBinding.bottomContainer.setVisibility(View.VISIBLE);
        scheduleCompleteLayoutBinding.tvWorkorderHeading.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_WORK_ORDER"));
        scheduleCompleteLayoutBinding.rvWorkView.setLayoutManager(new LinearLayoutManager(this));

        // Example: items priced 100.0 and 50.5 plus a spare priced 20.0 sum to 170.5, shown as
        // "<currency label> 170.5".
        double total = 0.0D;
        for (WorkOrderItemsModel item : workOrderItems)
            total += item.getTotal_price();
        for (WorkOrderSpareModel item : spareReplacements)
            total += item.getTotal_price();

        String totalFormat = getResources().getString(R.string.details_concat);
        String totalText = String.format(totalFormat,
                Arrays.copyOf(new Object[]{AssistHelper.companion.getLocalizedString(this, "ASSIST_TOTAL_AMOUNT"),
                        DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getCurrencyType(), "" + new AppPreferences(this).getCurrencyId()) + " " + total}, 2));
        scheduleCompleteLayoutBinding.tvTotalAmount.setText(totalText);

        if (workOrderAdapter != null) {
            workOrderAdapter.setEditable(isReadOnly);
        }
    }

    /**
     * With strokes on the pad, the signature goes through the upload dialog first. Otherwise the
     * request is sent at once with no attachment, routed by status just as onAttachmentsSaved
     * routes it.
     */
    private final void submitSignature() {
        SignaturePad signaturePad = scheduleCompleteLayoutBinding.headerInclude.signaturePad;
        if (!signaturePad.isEmpty()) {
            Bitmap signatureBitmap = scheduleCompleteLayoutBinding.headerInclude.signaturePad.getSignatureBitmap();
            // The millisecond timestamp keeps each saved signature file name distinct.
            String fileName = "SIGN_" + System.currentTimeMillis() + ".jpg";
            String imagePath = AppHelper.utils.getExternalFile(this, fileName).getAbsolutePath();
            AttachmentsModel attachment = createSignatureAttachment(signatureBitmap, imagePath);
            // The list is a field, so it is emptied first and holds only the current signature.
            attachments.clear();
            attachments.add(attachment);
            // Request code 1003 identifies this upload. The dialog reports back through
            // onAttachmentsSaved, which performs the actual submit.
            new AttachmentUploadDialogFragment(this).newInstance(1003, "", attachments).show(getSupportFragmentManager(), "");
        } else if (scheduleModel.getSchedule_status() == 8) {
            submitAcknowledgement(new ArrayList<>());
        } else {
            submitWithLoanerReturn(new ArrayList<>());
        }
    }

    /**
     * Writes the bitmap to imagePath and wraps the saved path in an attachment. The display name
     * uses its own "IMG" timestamp, separate from the "SIGN_" file name.
     */
    private final AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
        String savedPath = AppHelper.utils.saveBitmapToFile(bitmap, imagePath);
        if (savedPath == null) {
            // A null save result falls back to "", which File resolves to the working directory's
            // absolute path.
            savedPath = "";
        }
        String absolutePath = new File(savedPath).getAbsolutePath();
        Calendar calendar = Calendar.getInstance();
        String fileName = "IMG" + calendar.getTimeInMillis() + ".jpg";
        return new AttachmentsModel(absolutePath, fileName, "image/jpeg.sign");
    }

    /**
     * Sends the three ratings and comments for acknowledgement. ratingModels must hold at least
     * three entries; here index 2 is service, 1 is agency and 0 is asset.
     */
    private final void submitAcknowledgement(ArrayList<AttachmentsModel> attachments) {
        try {
            JSONObject request = new JSONObject();
            request.put("schedule_id", scheduleModel.getId());
            request.put("ratings_for_service", ratingModels.get(2).getRating());
            request.put("ratings_for_agency", ratingModels.get(1).getRating());
            request.put("ratings_for_asset", ratingModels.get(0).getRating());
            request.put("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));
            // Only the first attachment is sent, as its stored file location.
            if (!attachments.isEmpty())
                request.put("user_signature", attachments.get(0).getFiles_location());

            scheduleViewModel.submitReport(this, request).observe(this, new Observer<JSONObject>() {

                @Override
                public final void onChanged(JSONObject response) {
                    if (response != null)
                        handleSubmitSuccess(response);
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the approval with comments and the loaner-return choice. Ratings are not part of this
     * request.
     */
    private final void submitWithLoanerReturn(ArrayList<AttachmentsModel> attachments) {
        try {
            JSONObject request = new JSONObject();
            request.put("schedule_id", scheduleModel.getId());
            // -1 means the checkbox was never toggled or never shown, and is sent as 0.
            if (loanerReturnFlag == -1) {
                request.put("return_loaner", 0);
            } else {
                request.put("return_loaner", loanerReturnFlag);
            }
            request.put("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));
            if (!attachments.isEmpty())
                request.put("user_signature", attachments.get(0).getFiles_location());

            // A null emission is ignored, so the screen stays open for another attempt.
            scheduleViewModel.submitSignature(this, request).observe(this, new Observer<JSONObject>() {

                @Override
                public final void onChanged(JSONObject response) {
                    if (response != null)
                        handleSubmitSuccess(response);
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /* Shows the server message and returns the ratings and comments to the caller */
    private final void handleSubmitSuccess(JSONObject json) {
        try {
            // The reply must contain both "message" and "schedule_status". A missing key throws
            // and is rethrown unchecked.
            AppHelper.utils.showToast(this, json.getString("message"));
            Intent result = new Intent();
            result.putExtra("ratings_for_service", ratingModels.get(2).getRating());
            result.putExtra("ratings_for_agency", ratingModels.get(1).getRating());
            result.putExtra("ratings_for_asset", ratingModels.get(0).getRating());
            // Comments are read again from the field rather than from the sent request.
            result.putExtra("comments", String.valueOf(scheduleCompleteLayoutBinding.searchInput.getText()));
            result.putExtra("schedule_status", json.getInt("schedule_status"));
            // For status 9 the returned ratings are the stored ones,
            // since that list is built from the schedule's stored values.
            setResult(Activity.RESULT_OK, result);
            finish();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the signature clear button is routed here. The save button has its own listeners
        // set in onCreate.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        if (viewId != null && viewId == R.id.clear_button) {
            scheduleCompleteLayoutBinding.headerInclude.signaturePad.clear();
        }
    }

    @Override
    public void onAttachmentsSaved(int reqCode, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
        if (scheduleModel.getSchedule_status() == 8) {
            submitAcknowledgement(attachmentModel);
        } else {
            submitWithLoanerReturn(attachmentModel);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so no throws clause is needed. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
