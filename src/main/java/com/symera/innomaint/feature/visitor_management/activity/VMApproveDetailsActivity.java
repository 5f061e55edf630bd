/*
 * Shows one visitor request, fetched by its id, and lets the user act on it. onCreate reads the
 * request id from the intent extra, and loadVmDetail fetches the detail and parses it into
 * vmDetailModel. bindVisitorDetails then fills the screen and calls updateFormForStatus, which
 * uses the status code to decide whether an action spinner is shown and which actions it offers.
 * The picker callbacks fill the shared date and time fields, and the submit button runs
 * validateAndSubmit, which builds a payload for the selected actionId and sends it through one of
 * two view model calls. Each reply sets a new status locally, re-renders through
 * updateFormForStatus and sets RESULT_OK for the caller.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.taskactions.filter.TaskFilters;
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel;
import com.symera.innomaint.databinding.VmApprovalDetailsBinding;
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener;
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener;
import com.symera.innomaint.feature.visitor_management.model.VMDetailModel;
import com.symera.innomaint.feature.visitor_management.model.VMModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its own fields and button, and receives the picker results through the
 * overridden onDateSet, onDateSelected and onTimeSet, because the pickers are given this activity
 * as their listener.
 */
public final class VMApproveDetailsActivity extends BaseActivity implements
    View.OnClickListener
  , ActionListener
  , ApprovalListener {
   private VmApprovalDetailsBinding binding;
   private VisitorRequestViewModel viewModel;
   /**
    * Only its request_id is used, to fetch the full detail; when the launching intent has no
    * "vm_model" extra, an empty model is used instead.
    */
   private VMModel vmModel;
   /**
    * Null until the fetch in loadVmDetail delivers, so every method that reads it must run after
    * bindVisitorDetails; status changes after a submit are written here and then re-rendered.
    */
   private VMDetailModel vmDetailModel;
   /**
    * Code of the action chosen in the spinner, looked up in the action or extend code map; it is 0
    * when the name has no code, which matches no branch in validateAndSubmit, so a submit then
    * sends nothing.
    */
   private int actionId;
   /**
    * Set only by onDateSelected; resetFormFields clears the date text but leaves this value.
    */
   private Date appointmentDate;
   /**
    * Picked times as zero-padded "HH:mm"; an empty value marks a time not yet picked and blocks an
    * action-34 submit.
    */
   private String fromTime = "";
   private String toTime = "";
   private boolean isPickingFromTime;

   @Override
   public void onClick(View view) {
      // getId() is boxed, so a null view gives null; every check below tests for null before
      // comparing, so no unboxing can fail and a null view simply returns.
      Integer id = view != null ? view.getId() : null;
      // Dispatch order is date field, then from time, then to time, then the submit button; any
      // other view is ignored.
      if (id == null || id != R.id.edt_appointment_date) {
         if (id == null || id != R.id.edt_from_time) {
            if (id == null || id != R.id.edt_to_time) {
               if (id == null || id != R.id.btn_right) {
                  return;
               }
               // Button submits send check_flag 1; only the alert dialog resubmits with 0.
               validateAndSubmit(1);
               return;
            }
            // The picker reports back through onTimeSet, and this flag tells it which field
            // the result belongs to.
            this.isPickingFromTime = false;
         } else {
            this.isPickingFromTime = true;
         }
         FragmentManager supportFragmentManager = getSupportFragmentManager();
         AppHelper.Companion.showDurationPicker(supportFragmentManager, this, this, 3);
      } else {
         AppHelper.Companion.showBottomDatePicker(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_SELECT_DATE"), this);
      }
   }

   @Override
   public void onDateSet(int year, int month, int day) {
      // nothing to do!
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setShowToolbar(true);
      setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
      ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.vm_approval_details_layout);
      this.binding = (VmApprovalDetailsBinding) binding;
      // NewInstanceFactory.create builds a fresh view model instance on each onCreate.
      ViewModel provided = new ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel.class);
      this.viewModel = (VisitorRequestViewModel) provided;
      VMModel parcelableExtra = (VMModel) getIntent().getParcelableExtra("vm_model");
      this.vmModel = parcelableExtra == null
              ? new VMModel() : parcelableExtra;
      // Rendering waits for the fetch; until it delivers, vmDetailModel stays null and no click
      // listeners are attached to the form.
      loadVmDetail();
   }

   @Override
   public void onDateSelected(Date date) {
      // Kept for validation and for the payload, which formats it as yyyy-MM-dd, while the field
      // shows dd-MMM-yyyy.
      this.appointmentDate = date;
      TextInputLayout tfAppointmentDate = binding.tfAppointmentDate;
      // Clears any select-date error left by a failed submit.
      tfAppointmentDate.setError(null);
      EditText edtAppointmentDate = binding.edtAppointmentDate;
      edtAppointmentDate.setText(AppHelper.Companion.formatDate(appointmentDate, "dd-MMM-yyyy"));
   }

   @Override
   public void onTimeSet(int hour, int minute, int seconds) {
      EditText timeField;
      String time;
      if (this.isPickingFromTime) {
         // Locale.US keeps ASCII digits whatever the device locale, and %02d pads to two digits,
         // so hour 9 and minute 5 give "09:05", the form isValidTimeRange splits on ':'; seconds
         // are ignored.
         String hourText = String.format(Locale.US, "%02d", hour);
         String minuteText = String.format(Locale.US, "%02d", minute);
         this.fromTime = hourText + ":" + minuteText;
         TextInputLayout tfFromTime = binding.tfFromTime;
         tfFromTime.setError(null);
         timeField = binding.edtFromTime;
         time = this.fromTime;
      } else {
         String hourText = String.format(Locale.US, "%02d", hour);
         String minuteText = String.format(Locale.US, "%02d", minute);
         this.toTime = hourText + ":" + minuteText;
         TextInputLayout tfToTime = binding.tfToTime;
         tfToTime.setError(null);
         timeField = binding.edtToTime;
         time = this.toTime;
      }
      timeField.setText(time);
   }

   private void onApprovalResponse(JSONObject responseJSON) {
      try {
         // A reply with alert_flag 1 asks for confirmation: the server message is shown in a
         // dialog whose OK resubmits with check_flag 0. A missing flag or any other value counts
         // as done. A missing "response" object throws JSONException, which is rethrown unchecked.
         if (responseJSON.getJSONObject("response").has("alert_flag")
                 && responseJSON.getJSONObject("response").getInt("alert_flag") == 1) {
            String message = responseJSON.getString("message");
            showAlertDialog(message);
         } else {
            AppHelper.Companion.showToast(this, responseJSON.getString("message"));
            // Status 48 is written locally, so updateFormForStatus rebuilds the spinner for that
            // status without refetching.
            vmDetailModel.setStatus(48);
            updateFormForStatus();
            setResult(Activity.RESULT_OK);
         }
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Requires appointmentDate to be set and both times to be in "HH:mm" form; validateAndSubmit
    * checks the times and the date field's text before calling this.
    */
   private boolean isValidTimeRange() {
      Date currentDate = Calendar.getInstance().getTime();
      Calendar fromDate = Calendar.getInstance();
      fromDate.setTime(appointmentDate);
      // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; seconds and milliseconds
      // stay as they are in appointmentDate.
      fromDate.set(11, Integer.parseInt(fromTime.split(":")[0]));
      fromDate.set(12, Integer.parseInt(fromTime.split(":")[1]));
      Calendar toDate = Calendar.getInstance();
      toDate.setTime(appointmentDate);
      toDate.set(11, Integer.parseInt(toTime.split(":")[0]));
      toDate.set(12, Integer.parseInt(toTime.split(":")[1]));
      // Valid when the start is not in the past and the end is not before the start, and equal
      // times pass. For example, with now at 10:30 on the chosen day, from 10:00 fails, while from
      // 11:00 to 11:00 passes.
      if (fromDate.getTime().compareTo(currentDate) >= 0 && toDate.getTime().compareTo(fromDate.getTime()) >= 0) {
         return true;
      }
      // Any failure shows one general invalid date and time message, with no error set on a field.
      AppHelper.Companion.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_INVALID_DATE_AND_TIME"));
      return false;
   }

   private void loadVmDetail() {
      try {
         // Only request_id goes in the request; a JSONException here is only logged, and then
         // nothing is fetched or shown.
         JSONObject jsonObject = new JSONObject().put("request_id", vmModel.getRequest_id());
         viewModel.fetchRequestDetails(this, jsonObject).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject responseData) {
               // Null emissions are skipped, leaving the screen unbound.
               if (responseData == null) {
                  return;
               }
               VMApproveDetailsActivity activity = VMApproveDetailsActivity.this;
               GsonBuilder builder = new GsonBuilder();
               builder.registerTypeAdapterFactory(new StringTypeAdapterFactory());
               // The whole response object is parsed as one VMDetailModel; the type token supplies
               // the target type, and StringTypeAdapterFactory is registered for this parse.
               Object parsed = builder.create().fromJson(responseData.toString(), new VMDetailModelTypeToken().getType());
               setVmDetailModel(activity, (VMDetailModel) parsed);
               // Binding runs after every non-null emission, so each emission rebinds the views
               // and resets the form.
               accessBindVisitorDetails(VMApproveDetailsActivity.this);
            }
         });
      } catch (JSONException e) {
         AssistHelper.Companion.logException(e);
      }
   }

   /**
    * Fills the read-only visitor card, labels and hints, attaches the click listeners, then hands
    * the editable part to updateFormForStatus; it must run only after vmDetailModel is set.
    */
   private void bindVisitorDetails() {
      AssistHelper.Companion assist = AssistHelper.Companion;

      TextView txtVisitorId = binding.inMeetDetail.txtVisitorId;
      String detailsConcat = getResources().getString(R.string.details_concat);
      String requestIdLabel = assist.getLocalizedString(this, "ASSIST_VISIT_REQUEST_ID");
      // details_concat takes a label followed by a value.
      txtVisitorId.setText(String.format(detailsConcat, requestIdLabel, vmDetailModel.getRequest_id()));

      TextView txtVisitorName = binding.inMeetDetail.txtVisitorName;
      String usernameConcat = getResources().getString(R.string.dashboard_username_concat);
      txtVisitorName.setText(String.format(usernameConcat, vmDetailModel.getFirst_name(), vmDetailModel.getLast_name()));

      TextView txtVisitorContactNo = binding.inMeetDetail.txtVisitorContactNo;
      String singleText = getResources().getString(R.string.single_text);
      txtVisitorContactNo.setText(String.format(singleText, vmDetailModel.getMobile_no()));

      TextView txtVisitorEmail = binding.inMeetDetail.txtVisitorEmail;
      singleText = getResources().getString(R.string.single_text);
      txtVisitorEmail.setText(String.format(singleText, vmDetailModel.getEmail_id()));

      String photo = vmDetailModel.getPhoto();
      ImageUtils.loadImage(photo, binding.inMeetDetail.imgVisitor);

      TextView txtToMeet = binding.inMeetDetail.txtToMeet;
      txtToMeet.setText(assist.getLocalizedString(this, "ASSIST_TO_MEET"));

      TextView txtContactPersonName = binding.inMeetDetail.txtContactPersonName;
      singleText = getResources().getString(R.string.single_text);
      txtContactPersonName.setText(String.format(singleText, vmDetailModel.getFk_host_name()));

      TextView txtContactPersonNo = binding.inMeetDetail.txtContactPersonNo;
      singleText = getResources().getString(R.string.single_text);
      // The contact number view shows the host's designation, and the contact email view below is
      // hidden.
      txtContactPersonNo.setText(String.format(singleText, vmDetailModel.getFk_host_designation()));

      TextView txtContactEmail = binding.inMeetDetail.txtContactEmail;
      txtContactEmail.setVisibility(View.GONE);

      TextView txtPurposeOfVisit = binding.inMeetDetail.txtPurposeOfVisit;
      detailsConcat = getResources().getString(R.string.details_concat);
      String purposeLabel = assist.getLocalizedString(this, "ASSIST_PURPOSE");
      txtPurposeOfVisit.setText(String.format(detailsConcat, purposeLabel, vmDetailModel.getPurpose_name()));

      TextView txtLabelDate = binding.inMeetDetail.txtLabelDate;
      txtLabelDate.setText(assist.getLocalizedString(this, "ASSIST_DATE"));

      TextView txtLabelTime = binding.inMeetDetail.txtLabelTime;
      txtLabelTime.setText(assist.getLocalizedString(this, "ASSIST_TIME"));

      TextView txtDate = binding.inMeetDetail.txtDate;
      singleText = getResources().getString(R.string.single_text);
      // Converts the yyyy-MM-dd meeting date to dd-MMM-yyyy, then swaps dashes for spaces, so day,
      // month abbreviation and year appear separated by spaces.
      String meetingDate = AppHelper.Companion.convertDateFormat(vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy")
              .replace("-", " ");
      txtDate.setText(String.format(singleText, meetingDate));

      TextView txtTime = binding.inMeetDetail.txtTime;
      String timeConcat = getResources().getString(R.string.vm_display_time_concat);
      txtTime.setText(String.format(timeConcat, vmDetailModel.getTime_from(), vmDetailModel.getTime_to()));

      ViewGroup clAppointmentApproval = binding.clAppointmentApproval;
      // Shown here; updateFormForStatus may hide it again for statuses that take no further
      // action.
      clAppointmentApproval.setVisibility(View.VISIBLE);

      TextView txtLabelStatus = binding.txtLabelStatus;
      txtLabelStatus.setText(assist.getLocalizedString(this, "ASSIST_STATUS"));

      TextInputLayout tfAppointmentDate = binding.tfAppointmentDate;
      tfAppointmentDate.setHint(assist.getLocalizedString(this, "ASSIST_DATE"));
      TextInputLayout tfFromTime = binding.tfFromTime;
      tfFromTime.setHint(assist.getLocalizedString(this, "ASSIST_FROM_TIME"));
      TextInputLayout tfToTime = binding.tfToTime;
      tfToTime.setHint(assist.getLocalizedString(this, "ASSIST_TO_TIME"));

      Button btnRight = binding.btnRight;
      btnRight.setText(assist.getLocalizedString(this, "ASSIST_SUBMIT"));

      // Listeners are attached only after the data arrives, so taps before the fetch do nothing.
      binding.edtAppointmentDate.setOnClickListener(this);
      binding.edtFromTime.setOnClickListener(this);
      binding.edtToTime.setOnClickListener(this);
      binding.btnRight.setOnClickListener(this);
      binding.spinnerAction.setBackgroundResource(R.drawable.textview_normal_bg);
      updateFormForStatus();
   }

   /**
    * Shows the current status and chooses one of three form layouts from the status code; it runs
    * on the first bind and after every successful submit, because submits change the status
    * locally.
    */
   private void updateFormForStatus() {
      TextView txtVisitorStatus = binding.inMeetDetail.txtVisitorStatus;
      String detailsConcat = getResources().getString(R.string.details_concat);
      AssistHelper.Companion assist = AssistHelper.Companion;
      String statusLabel = assist.getLocalizedString(this, "ASSIST_STATUS");
      TaskFilters.FilterHelper filters = TaskFilters.companion;
      HashMap<Integer, String> statusNames = filters.getStatusCodeMap();
      String statusName = statusNames.get(vmDetailModel.getStatus());
      // A code missing from the status map falls back to a non-null key, so the lookup still runs.
      String statusText = assist.getLocalizedString(this, statusName == null ? "" : statusName);
      txtVisitorStatus.setText(String.format(detailsConcat, statusLabel, statusText));

      // Statuses 49, 55, 56, 57 and 58 skip the normal action list; every other code gets the
      // actions from getActionButtons for its confirm flag and status.
      if (vmDetailModel.getStatus() != 49 && vmDetailModel.getStatus() != 55 && vmDetailModel.getStatus() != 58
              && vmDetailModel.getStatus() != 56 && vmDetailModel.getStatus() != 57) {
         // Reset first, so values entered for a previous action never carry into the next submit.
         resetFormFields();
         boolean confirm = vmDetailModel.getConfirm();
         final ArrayList<String> actions = filters.getActionButtons(confirm, vmDetailModel.getStatus());
         // With no actions, the form stays visible, but the spinner keeps its previous items and
         // actionId keeps its previous value.
         if (!actions.isEmpty()) {
            ArrayList<String> actionLabels = new ArrayList<>();
            for (String action : actions) {
               actionLabels.add(AssistHelper.Companion.getLocalizedString(this, action));
            }
            binding.spinnerAction.setItems(actionLabels);
            // The first item is shown as selected, so actionId must match it before any selection
            // event; a name with no code gives 0.
            Integer firstActionId = (Integer) TaskFilters.companion.getActionCodeMap().get(actions.get(0));
            this.actionId = firstActionId != null ? firstActionId : 0;
            // Shows the date and time section only when that first action is 34.
            updateDateTimeVisibility();
            binding.spinnerAction.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
               @Override
               public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                  VMApproveDetailsActivity activity = VMApproveDetailsActivity.this;
                  // position indexes the same list the labels were built from, so label order and
                  // code order stay aligned.
                  Integer selectedActionId = (Integer) TaskFilters.companion.getActionCodeMap().get(actions.get(position));
                  setActionId(activity, selectedActionId != null ? selectedActionId : 0);
                  // Re-evaluates the date and time section for the newly chosen action.
                  accessUpdateDateTimeVisibility(VMApproveDetailsActivity.this);
               }
            });
         }
         return;
      }

      // Of the excluded statuses, 49, 57 and 58 hide both the approval section and the bottom bar,
      // leaving the screen read-only.
      if (vmDetailModel.getStatus() != 55 && vmDetailModel.getStatus() != 56) {
         ViewGroup clAppointmentApproval = binding.clAppointmentApproval;
         clAppointmentApproval.setVisibility(View.GONE);
         ViewGroup bottomLayout = binding.bottomLayout;
         bottomLayout.setVisibility(View.GONE);
         return;
      }

      // Statuses 55 and 56 offer the extend actions, whose codes come from the extend code map
      // instead.
      resetFormFields();
      final ArrayList<String> extendActions = filters.getExtendActions();
      if (extendActions.isEmpty()) {
         return;
      }
      ArrayList<String> extendActionLabels = new ArrayList<>();
      for (String action : extendActions) {
         extendActionLabels.add(AssistHelper.Companion.getLocalizedString(this, action));
      }
      binding.spinnerAction.setItems(extendActionLabels);
      Integer firstActionId = (Integer) TaskFilters.companion.getExtendCodeMap().get(extendActions.get(0));
      // The first extend action is preselected, as on the main path; an unmapped name gives 0.
      this.actionId = firstActionId != null ? firstActionId : 0;
      binding.spinnerAction.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
         @Override
         public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            VMApproveDetailsActivity activity = VMApproveDetailsActivity.this;
            Integer selectedActionId = (Integer) TaskFilters.companion.getExtendCodeMap().get(extendActions.get(position));
            // Choosing an extend action only updates actionId.
            setActionId(activity, selectedActionId != null ? selectedActionId : 0);
         }
      });
   }

   /**
    * checkFlag is sent as check_flag: 1 from the submit button and 0 when the user confirms the
    * alert dialog. Comments are required for every action. The selected actionId picks the
    * payload: 34 sends a new date and time, 32 and 33 send a fixed date string and empty times,
    * both through submitAppointmentAction; 35 and 36 send only the id, action and comment through
    * submitVisitAction; any other code sends nothing.
    */
   private void validateAndSubmit(int checkFlag) {
      try {
         AppCompatEditText edtComments = binding.edtComments;
         if (String.valueOf(edtComments.getText()).equals("")) {
            AppHelper.Companion.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            return;
         }

         JSONObject jsonObject = new JSONObject();
         int actionId = this.actionId;
         String comment;
         if (actionId == 34) {
            AppCompatEditText edtAppointmentDate = binding.edtAppointmentDate;
            boolean isValid;
            // All three fields are checked without returning early, so each missing one shows its
            // own error at once.
            if (String.valueOf(edtAppointmentDate.getText()).equals("")) {
               TextInputLayout tfAppointmentDate = binding.tfAppointmentDate;
               tfAppointmentDate.setError(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SELECT_DATE"));
               isValid = false;
            } else {
               isValid = true;
            }
            if ("".equals(this.fromTime)) {
               TextInputLayout tfFromTime = binding.tfFromTime;
               tfFromTime.setError(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SELECT_FROM_TIME"));
               isValid = false;
            }
            if ("".equals(this.toTime)) {
               TextInputLayout tfToTime = binding.tfToTime;
               tfToTime.setError(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SELECT_TO_TIME"));
               isValid = false;
            }
            // isValidTimeRange runs only when all three fields are filled, because it parses the
            // times and reads appointmentDate.
            if (!isValid || !isValidTimeRange()) {
               return;
            }

            // The date is sent as yyyy-MM-dd, while the field shows dd-MMM-yyyy.
            jsonObject.put("meeting_date", AppHelper.Companion.formatDate(this.appointmentDate, "yyyy-MM-dd"));
            jsonObject.put("time_from", this.fromTime);
            jsonObject.put("time_to", this.toTime);
            jsonObject.put("check_flag", checkFlag);
            // fk_action_by and fk_next_process are sent with the same fixed values for every
            // appointment action.
            jsonObject.put("fk_action_by", 29);
            jsonObject.put("fk_next_process", 7);
            jsonObject.put("request_id", vmDetailModel.getRequest_id());
            jsonObject.put("fk_action_id", this.actionId);
            comment = String.valueOf(binding.edtComments.getText());
         } else {
            if (actionId != 32 && actionId != 33) {
               if (actionId != 35 && actionId != 36) {
                  // Reached with comments filled but an unmapped action such as 0, and returns
                  // without any message.
                  return;
               }
               jsonObject.put("request_id", vmDetailModel.getRequest_id());
               jsonObject.put("fk_action_id", this.actionId);
               jsonObject.put("comment", String.valueOf(binding.edtComments.getText()));
               submitVisitAction(jsonObject);
               return;
            }

            // Actions 32 and 33 carry no new time slot: the same keys are sent with a fixed
            // meeting_date string and empty times.
            jsonObject.put("meeting_date", "Nan-Nan-Nan");
            jsonObject.put("time_from", "");
            jsonObject.put("time_to", "");
            jsonObject.put("check_flag", checkFlag);
            jsonObject.put("fk_action_by", 29);
            jsonObject.put("fk_next_process", 7);
            jsonObject.put("request_id", vmDetailModel.getRequest_id());
            jsonObject.put("fk_action_id", this.actionId);
            comment = String.valueOf(binding.edtComments.getText());
         }
         jsonObject.put("comment", comment);
         submitAppointmentAction(jsonObject);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * The server message is used as a localization key. Touches outside the dialog do not dismiss
    * it, so the user picks OK, which resubmits the form with check_flag 0, or Cancel, which only
    * closes the dialog.
    */
   private void showAlertDialog(String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      AssistHelper.Companion assist = AssistHelper.Companion;
      builder.setMessage(assist.getLocalizedString(this, message));
      builder.setPositiveButton(assist.getLocalizedString(this, "ASSIST_OK"), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            // Re-runs the full validation on the current fields, so any edits made since the first
            // submit are what gets sent.
            accessValidateAndSubmit(VMApproveDetailsActivity.this, 0);
         }
      });
      builder.setNegativeButton(assist.getLocalizedString(this, "ASSIST_CANCEL"), CancelClickListener.INSTANCE);
      Dialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
   }

   private void updateDateTimeVisibility() {
      ViewGroup clSelectDateTime;
      int visibility;
      // The date and time section shows only for action 34,
      // the only action whose submit reads it.
      if (this.actionId == 34) {
         clSelectDateTime = binding.clSelectDateTime;
         visibility = View.VISIBLE;
      } else {
         clSelectDateTime = binding.clSelectDateTime;
         visibility = View.GONE;
      }
      clSelectDateTime.setVisibility(visibility);
   }

   /**
    * Clears the date and time texts, the comments and the stored times, and shows the form areas;
    * field errors and appointmentDate are left as they are.
    */
   private void resetFormFields() {
      ViewGroup clAppointmentApproval = binding.clAppointmentApproval;
      clAppointmentApproval.setVisibility(View.VISIBLE);
      ViewGroup bottomLayout = binding.bottomLayout;
      bottomLayout.setVisibility(View.VISIBLE);
      binding.edtAppointmentDate.setText("");
      binding.edtFromTime.setText("");
      binding.edtToTime.setText("");
      binding.edtComments.setText("");
      this.fromTime = "";
      this.toTime = "";
   }

   /**
    * Sends action 35 or 36 and, on reply, sets the resulting status: 35 becomes 56, which offers
    * the extend actions, and 36 becomes 57, which hides the form. Any other action leaves the
    * status unchanged.
    */
   private void submitVisitAction(JSONObject jsonObject) {
      viewModel.submitVisitAction(this, jsonObject).observe(this, new Observer<JSONObject>() {
         @Override
         public void onChanged(JSONObject response) {
            try {
               if (response == null) {
                  return;
               }
               // actionId is read when the reply arrives, not when the request was sent.
               int actionId = getActionId(VMApproveDetailsActivity.this);
               if (actionId != 35) {
                  if (actionId == 36) {
                     getVmDetailModel(VMApproveDetailsActivity.this).setStatus(57);
                  }
               } else {
                  getVmDetailModel(VMApproveDetailsActivity.this).setStatus(56);
               }
               AppHelper.Companion.showToast(VMApproveDetailsActivity.this, response.getString("message"));
               accessUpdateFormForStatus(VMApproveDetailsActivity.this);
               VMApproveDetailsActivity.this.setResult(Activity.RESULT_OK);
            } catch (JSONException e) {
               throw sneakyThrow(e);
            }
         }
      });
   }

   /**
    * Handles replies for actions 32, 33 and 34: 32 goes through onApprovalResponse, which may ask
    * for confirmation; 34 sets status 51; every other action here sets 49, which hides the form on
    * re-render.
    */
   public final void submitAppointmentAction(JSONObject jsonObject) {
      viewModel.submitAppointmentAction(this, jsonObject).observe(this, new Observer<JSONObject>() {
         @Override
         public void onChanged(JSONObject response) {
            try {
               if (response == null) {
                  return;
               }
               int actionId = getActionId(VMApproveDetailsActivity.this);
               if (actionId != 32) {
                  VMDetailModel model;
                  int status;
                  if (actionId != 34) {
                     AppHelper.Companion.showToast(VMApproveDetailsActivity.this, response.getString("message"));
                     model = getVmDetailModel(VMApproveDetailsActivity.this);
                     status = 49;
                  } else {
                     AppHelper.Companion.showToast(VMApproveDetailsActivity.this, response.getString("message"));
                     model = getVmDetailModel(VMApproveDetailsActivity.this);
                     status = 51;
                  }
                  model.setStatus(status);
                  accessUpdateFormForStatus(VMApproveDetailsActivity.this);
                  VMApproveDetailsActivity.this.setResult(Activity.RESULT_OK);
               } else {
                  accessOnApprovalResponse(VMApproveDetailsActivity.this, response);
               }
            } catch (JSONException e) {
               throw sneakyThrow(e);
            }
         }
      });
   }

   // Static accessors used by the listeners above.
   public static final int getActionId(VMApproveDetailsActivity activity) {
      return activity.actionId;
   }

   public static final VMDetailModel getVmDetailModel(VMApproveDetailsActivity activity) {
      return activity.vmDetailModel;
   }

   public static final void accessValidateAndSubmit(VMApproveDetailsActivity activity, int checkFlag) {
      activity.validateAndSubmit(checkFlag);
   }

   public static final void accessOnApprovalResponse(VMApproveDetailsActivity activity, JSONObject responseJSON) {
      activity.onApprovalResponse(responseJSON);
   }

   public static final void accessBindVisitorDetails(VMApproveDetailsActivity activity) {
      activity.bindVisitorDetails();
   }

   public static final void setActionId(VMApproveDetailsActivity activity, int actionId) {
      activity.actionId = actionId;
   }

   /**
    * Called once per fetch emission, before binding reads the model.
    */
   public static final void setVmDetailModel(VMApproveDetailsActivity activity, VMDetailModel vmDetailModel) {
      activity.vmDetailModel = vmDetailModel;
   }

   public static final void accessUpdateDateTimeVisibility(VMApproveDetailsActivity activity) {
      activity.updateDateTimeVisibility();
   }

   public static final void accessUpdateFormForStatus(VMApproveDetailsActivity activity) {
      activity.updateFormForStatus();
   }

   // Rethrows a checked exception without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Declared to return RuntimeException, so callers can write throw sneakyThrow(e) and the
      // compiler accepts it; the cast is erased at runtime, so the exception keeps its own type,
      // such as JSONException.
      throw (T) thrown;
   }
}
