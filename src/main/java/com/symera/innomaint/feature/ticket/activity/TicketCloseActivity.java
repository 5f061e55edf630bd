/*
 * Closes a ticket or, when its status is 6, acknowledges it with ratings and an optional customer
 * signature. onCreate parses the ticket from the "json_object" intent extra. It then loads
 * work-order details when workorder_approved is nonzero, and plain ticket details otherwise. Each
 * reply can replace ticketsModel and the engineers list, and then fills the header, ratings and
 * notes. The close button asks for storage permissions, checks comments against the ratings, and
 * submits, sending a drawn signature through AttachmentUploadDialogFragment and onAttachmentsSaved
 * first. Status 6 sends ratings and other statuses send the engineers' solutions; the reply's
 * message is shown and the screen finishes with RESULT_OK.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.TicketCloseLayoutBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.common.model.RatingModel;
import com.symera.innomaint.feature.ticket.model.TicketSolutionsModel;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderModel;
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel;
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment;
import com.symera.innomaint.feature.adapter.RatingAdapter;
import com.symera.innomaint.ticket.adapter.TicketSolutionAdapter;
import com.symera.innomaint.ticketassist.TicketViewModel;
import com.symera.innomaint.feature.workorder.spare.WorkOrderItemsAdapter;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.BasePermissionActivity;
import com.symera.innomaint.utils.DebugLog;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the close and clear buttons, as the listener handed to the
 * upload dialog in submitSignature, and as the notes adapter's solution-click listener, whose
 * clicks are ignored here.
 */
public final class TicketCloseActivity extends BasePermissionActivity implements View.OnClickListener, AttachmentUploadDialogFragment.DialogCloseListener, TicketSolutionAdapter.SolutionClickListener {
   private TicketCloseLayoutBinding binding;
   /**
    * Filled by bindTicketHeader and read by position. For most ticket types, indices 0, 1 and 2
    * are sent as the equipment, service agency and service engineer ratings. For the type that
    * TicketRules.isOtherTicketType accepts, only 0 and 1 are sent, as agency and engineer. The
    * list stays empty when the ratings preference is not 1.
    */
   private final ArrayList<RatingModel> ratings = new ArrayList<>();
   /**
    * Replaced by a new adapter on every reloadNotesList call.
    */
   public TicketSolutionAdapter ticketSolutionAdapter;
   private TicketViewModel ticketsViewModel;
   private WorkOrderItemsAdapter adapter;
   /**
    * Replaced from the "work_order_items" array of the work-order reply; it stays empty otherwise,
    * so the total loop adds nothing for it.
    */
   private ArrayList<WorkOrderItemsModel> workOrderItems = new ArrayList<>();
   /**
    * Replaced from "spare_replacement". Its prices count toward the shown total, but no adapter is
    * built from spares alone.
    */
   private ArrayList<WorkOrderSpareModel> workOrderSpares = new ArrayList<>();
   /**
    * Starts as the intent's ticket and is replaced by any reply's "ticket" object. Its id goes
    * into every request, and its status and type choose the screen mode and the rating layout.
    */
   private TicketsModel ticketsModel;
   /**
    * Handed to the work-order adapter after each load; nothing in this class assigns it, so it
    * keeps Java's default false.
    */
   private boolean editable;
   /**
    * Null until a work-order reply carries "workorder"; the reference line is set only once it is
    * non-null.
    */
   private WorkOrderModel workOrderModel;
   /**
    * Engineers' notes shown in rvNotes and sent back field by field, per engineer, by
    * submitSolutionsClose.
    */
   private ArrayList<TicketSolutionsModel> ticketSolutions = new ArrayList<>();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setShowToolbar(true);
      AssistHelper.Companion assist = AssistHelper.Companion;
      this.setTitle(assist.getLocalizedString(this, "ASSIST_WORK_ORDER"));
      // Makes a new TicketViewModel on each onCreate, through the factory directly rather than
      // through a ViewModelProvider bound to this activity, so the instance is not kept across
      // recreation.
      this.ticketsViewModel = new ViewModelProvider.NewInstanceFactory().create(TicketViewModel.class);
      this.binding = DataBindingUtil.setContentView(this, R.layout.feature_ticket_close_layout);
      this.binding.rvView.setLayoutManager(new LinearLayoutManager(this));
      String json = this.getIntent().getStringExtra("json_object");
      GsonBuilder builder = new GsonBuilder();
      // Every Gson built in this class registers this factory, so the intent JSON and all server
      // replies are parsed the same way.
      builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
      this.ticketsModel = builder.create().fromJson(json, new TicketsModelTypeToken().getType());
      this.binding.tvRatingsHeading.setText(assist.getLocalizedString(this, "ASSIST_RATINGS"));
      this.binding.tvWorkorderHeading.setText(assist.getLocalizedString(this, "ASSIST_WORK_ORDER"));
      this.binding.tvAckHeading.setText(assist.getLocalizedString(this, "ASSIST_ACKNOWLEDGEMENT_COMMENTS"));
      this.binding.tvFeedbackHeading.setText(assist.getLocalizedString(this, "ASSIST_FEEDBACK_OPTIONAL"));
      this.binding.inSignaturePad.tvCustomerAck.setText(assist.getLocalizedString(this, "ASSIST_SIGNATURE"));
      this.binding.tvEngineerHeading.setText(assist.getLocalizedString(this, "ASSIST_ENGINEER"));
      this.binding.rvNotes.setLayoutManager(new LinearLayoutManager(this));
      this.binding.inSignaturePad.clearButton.setOnClickListener(this);
      this.binding.btnClose.setOnClickListener(this);
      // A nonzero workorder_approved takes the work-order path, whose reply handler makes
      // clWorkOrder visible; otherwise the section is hidden and only ticket details load.
      if (this.ticketsModel.getWorkorder_approved() != 0) {
         this.loadWorkOrderDetails();
      } else {
         this.loadTicketDetails();
         this.binding.clWorkOrder.setVisibility(View.GONE);
      }
   }

   @Override
   public void onSolutionClick(int position, View view) {
      // Solution clicks need no handling on this screen
   }

   @Override
   public void onClick(View v) {
      // Boxed so that a null view maps to a null id; only btn_close and clear_button are handled,
      // and any other id does nothing.
      Integer id;
      if (v != null) {
         id = v.getId();
      } else {
         id = null;
      }

      if (id == null || id.intValue() != R.id.btn_close) {
         if (id != null && id.intValue() == R.id.clear_button) {
            // Clearing the pad makes it empty again, so a later submit goes without a signature.
            this.binding.inSignaturePad.signaturePad.clear();
         }
      } else {
         // Storage access is asked for because submitSignature writes the signature bitmap to a
         // file obtained from getExternalFile.
         this.setRequiredPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
         // onGranted runs when permission is granted and submits; onDenied runs on denial and
         // only shows a toast.
         this.setPermissionListener(new PermissionListener() {
            @Override
            public void onGranted() {
               TicketCloseActivity.this.validateAndSubmit();
            }

            @Override
            public void onDenied() {
               AppHelper.utils.showToast(TicketCloseActivity.this, AssistHelper.Companion.getLocalizedString(TicketCloseActivity.this, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"));
               DebugLog.logInfo("Permission Result", "Permission Denied");
            }
         });
         // The permission list and the listener are set before the check, so a grant leads on to
         // validateAndSubmit and a denial to the toast.
         this.checkPermissions();
      }
   }

   /**
    * Posts ticket_id and workorder_id to the work-order group list URL, then fills the work-order
    * section, header and notes from the reply. Each part of the reply is read only when its key is
    * present. A missing key leaves the previous value, which at first is the intent's ticket or an
    * empty list.
    */
   private final void loadWorkOrderDetails() {
      try {
         JSONObject reqData = new JSONObject();
         String url = ApiUrls.Companion.getOrCreate(false, this).getWorkOrderGroupListForTicket();
         reqData.put("ticket_id", this.ticketsModel.getId());
         reqData.put("workorder_id", this.ticketsModel.getWorkorder_id());
         // Observed with this activity as the lifecycle owner; a null reply is ignored and leaves
         // the screen as onCreate built it.
         this.ticketsViewModel.postJsonToUrl(this, url, reqData).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject obj) {
               if (obj == null) {
                  return;
               }
               try {
                  if (obj.has("workorder")) {
                     JSONObject workOrderObj = obj.getJSONObject("workorder");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     workOrderModel = builder.create().fromJson(workOrderObj.toString(), new WorkOrderModelTypeToken().getType());
                  }

                  if (obj.has("work_order_items")) {
                     JSONArray itemsArray = obj.getJSONArray("work_order_items");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     workOrderItems = builder.create().fromJson(itemsArray.toString(), new WorkOrderItemsListTypeToken().getType());
                  }

                  if (obj.has("spare_replacement")) {
                     JSONArray sparesArray = obj.getJSONArray("spare_replacement");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     workOrderSpares = builder.create().fromJson(sparesArray.toString(), new WorkOrderSparesListTypeToken().getType());
                  }

                  // The items adapter is built only when there is at least one item, so spares
                  // without items show no list.
                  if (!workOrderItems.isEmpty()) {
                     String format = TicketCloseActivity.this.getResources().getString(R.string.details_concat);
                     String label = AssistHelper.Companion.getLocalizedString(TicketCloseActivity.this, "ASSIST_TOTAL_AMOUNT");
                     String currencyType = LookupKeys.INSTANCE.getCurrencyType();
                     String amount = DatabaseUtils.getLookUpLabel(TicketCloseActivity.this, currencyType,
                             "" + new AppPreferences(TicketCloseActivity.this).getCurrencyId()) + " " + workOrderModel.getGrand_total();
                     binding.tvTotalAmount.setText(String.format(format, label, amount));
                     adapter = new WorkOrderItemsAdapter(workOrderItems, workOrderSpares, ticketsModel.getWork_order_status(), true, binding.tvTotalAmount, 0, 0);
                     adapter.setHasStableIds(true);
                     binding.rvView.setAdapter(adapter);
                  }

                  // The reply's ticket replaces the intent's copy before the header and notes
                  // below read it.
                  if (obj.has("ticket")) {
                     JSONObject ticketObj = obj.getJSONObject("ticket");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     ticketsModel = builder.create().fromJson(ticketObj.toString(), new TicketDetailTypeToken().getType());
                  }

                  // Shown for every non-null reply, even one that lacks all the work-order keys.
                  binding.clWorkOrder.setVisibility(View.VISIBLE);
                  if (workOrderModel != null) {
                     String referenceFormat = TicketCloseActivity.this.getResources().getString(R.string.details_concat);
                     binding.inHeader.txtWoReference.setText(String.format(referenceFormat,
                             AssistHelper.Companion.getLocalizedString(TicketCloseActivity.this, "ASSIST_REFERENCE"),
                             workOrderModel.getWorkorder_reference_number()));
                  }

                  // The shown total is the sum of each item's and each spare's total_price. For
                  // example, items at 100.0 and 50.0 with one spare at 25.0 give 175.0, printed in
                  // Java's default double text after the currency label.
                  double totalValue = 0.0;
                  for (WorkOrderItemsModel item : workOrderItems) {
                     totalValue += item.getTotal_price();
                  }
                  for (WorkOrderSpareModel spare : workOrderSpares) {
                     totalValue += spare.getTotal_price();
                  }

                  String totalFormat = TicketCloseActivity.this.getResources().getString(R.string.details_concat);
                  String totalLabel = AssistHelper.Companion.getLocalizedString(TicketCloseActivity.this, "ASSIST_TOTAL_AMOUNT");
                  String currencyType = LookupKeys.INSTANCE.getCurrencyType();
                  String totalAmount = DatabaseUtils.getLookUpLabel(TicketCloseActivity.this, currencyType,
                          "" + new AppPreferences(TicketCloseActivity.this).getCurrencyId()) + " " + totalValue;
                  binding.tvTotalAmount.setText(String.format(totalFormat, totalLabel, totalAmount));
                  // adapter is still null when the reply had no items.
                  if (adapter != null) {
                     adapter.setEditable(editable);
                  }

                  if (obj.has("engineers")) {
                     JSONArray engineersArray = obj.getJSONArray("engineers");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     ticketSolutions = builder.create().fromJson(engineersArray.toString(), new TicketSolutionsReloadTypeToken().getType());
                  }

                  // The header runs before the notes; both read the ticketsModel just replaced,
                  // and the header also fills the ratings list that validation later reads.
                  TicketCloseActivity.this.bindTicketHeader();
                  TicketCloseActivity.this.reloadNotesList();
               } catch (JSONException e) {
                  // onChanged cannot throw checked exceptions, so sneakyThrow rethrows the
                  // JSONException unchecked.
                  throw sneakyThrow(e);
               }
            }
         });
      } catch (JSONException e) {
         // JSONObject.put failures while building the request are rethrown the same way.
         throw sneakyThrow(e);
      }
   }

   /**
    * Sends the ticket's id under both ticket_id and id through fetchProfile. It then replaces the
    * ticket and the engineers list from the reply and rebuilds the header and notes. This path
    * loads no cost figures.
    */
   private final void loadTicketDetails() {
      try {
         JSONObject reqData = new JSONObject();
         reqData.put("ticket_id", this.ticketsModel.getId());
         reqData.put("id", this.ticketsModel.getId());
         this.ticketsViewModel.fetchProfile(this, reqData).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject obj) {
               if (obj == null) {
                  return;
               }
               try {
                  if (obj.has("ticket")) {
                     JSONObject ticketObj = obj.getJSONObject("ticket");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     ticketsModel = builder.create().fromJson(ticketObj.toString(), new TicketsModelLoadTypeToken().getType());
                  }

                  if (obj.has("engineers")) {
                     JSONArray jArray = obj.getJSONArray("engineers");
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                     ticketSolutions = builder.create().fromJson(jArray.toString(), new TicketSolutionsListTypeToken().getType());
                  }

                  // Same order as the work-order path: the header, which fills the ratings, runs
                  // before the notes.
                  TicketCloseActivity.this.bindTicketHeader();
                  TicketCloseActivity.this.reloadNotesList();
               } catch (JSONException e) {
                  throw sneakyThrow(e);
               }
            }
         });
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Rebuilds the notes adapter from the current ticketSolutions, so it must run after the reply's
    * engineers are parsed; notes are editable for any status other than 6.
    */
   private final void reloadNotesList() {
      this.ticketSolutionAdapter = new TicketSolutionAdapter(this.ticketSolutions, this);
      this.binding.rvNotes.setAdapter(this.ticketSolutionAdapter);
      // Status 6: the ticket awaits acknowledgement, so notes are read-only
      if (this.ticketsModel.getTicket_status() == 6) {
         this.ticketSolutionAdapter.setEditable(false);
      } else {
         this.ticketSolutionAdapter.setEditable(true);
      }
   }

   /**
    * Fills the ticket id and date lines, then sets the signature pad, button label, comment fields
    * and ratings for the current status. The date is converted from "yyyy-MM-dd HH:mm:ss" to
    * "dd-MMM-yyyy HH:mm:ss", so month 03 is shown as its short month name.
    */
   private final void bindTicketHeader() {
      AssistHelper.Companion assist = AssistHelper.Companion;
      String idFormat = this.getResources().getString(R.string.details_concat);
      this.binding.inHeader.txtScheduleId.setText(String.format(idFormat,
              assist.getLocalizedString(this, "ASSIST_TICKET_ID"),
              this.ticketsModel.getTicket_id()));
      String dateFormat = this.getResources().getString(R.string.details_concat);
      this.binding.inHeader.txtScheduleDate.setText(String.format(dateFormat,
              assist.getLocalizedString(this, "ASSIST_TICKET_DATE"),
              AppHelper.utils.convertDateFormat(this.ticketsModel.getTicket_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss")));

      // Acknowledgement mode: the button reads acknowledge and earlier feedback is hidden. The
      // rating rows start at 0.0 and are built and shown with the flag true, unlike the close
      // branch.
      if (this.ticketsModel.getTicket_status() == 6) {
         this.binding.inSignaturePad.getRoot().setVisibility(View.VISIBLE);
         this.binding.btnClose.setText(assist.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
         this.binding.tvAckHeading.setVisibility(View.GONE);
         this.binding.txtAckComments.setVisibility(View.GONE);
         this.binding.edtComments.setEnabled(true);
         // Ratings appear only when the preference equals 1; returning here skips the final hiding
         // of clRatings.
         if (new AppPreferences(this).getRatingsEnabled() == 1) {
            this.ratings.addAll(TicketRules.Companion.buildRatingModels(this, this.ticketsModel.getTicket_type(), 0.0, 0.0, 0.0, true));
            this.binding.rvRatingView.setLayoutManager(new LinearLayoutManager(this));
            this.binding.rvRatingView.setAdapter(new RatingAdapter(this.ratings, true));
            this.binding.clRatings.setVisibility(View.VISIBLE);
            return;
         }
      } else {
         // Close mode: the stored feedback comments are shown above a cleared comment box. The
         // ticket's stored asset, agency and service ratings fill the rating rows, with the flag
         // false.
         this.binding.inSignaturePad.getRoot().setVisibility(View.VISIBLE);
         this.binding.btnClose.setText(assist.getLocalizedString(this, "ASSIST_CLOSE"));
         this.binding.tvAckHeading.setVisibility(View.VISIBLE);
         this.binding.txtAckComments.setVisibility(View.VISIBLE);
         this.binding.txtAckComments.setText(this.ticketsModel.getFeedback_comments());
         this.binding.edtComments.setEnabled(true);
         this.binding.edtComments.setText("");
         if (new AppPreferences(this).getRatingsEnabled() == 1) {
            int ticketType = this.ticketsModel.getTicket_type();
            double ratingsForAsset = this.ticketsModel.getRatings_for_asset();
            double ratingsForAgency = this.ticketsModel.getRatings_for_agency();
            this.ratings.addAll(TicketRules.Companion.buildRatingModels(this, ticketType, ratingsForAsset, ratingsForAgency, this.ticketsModel.getRatings_for_service(), false));
            this.binding.rvRatingView.setLayoutManager(new LinearLayoutManager(this));
            this.binding.rvRatingView.setAdapter(new RatingAdapter(this.ratings, false));
            this.binding.clRatings.setVisibility(View.VISIBLE);
            return;
         }
      }

      // Reached only when ratings are disabled, from either branch.
      this.binding.clRatings.setVisibility(View.GONE);
   }

   // A comment is required when any rating is below the maximum of 5
   private final void validateAndSubmit() {
      // Only acknowledgement with ratings enabled is checked, and a comment of whitespace only
      // counts as blank. Most ticket types check three ratings; the type isOtherTicketType accepts
      // checks only the first two. Example: ratings 5.0, 4.0, 5.0 with a comment of spaces show
      // the toast and return, while three ratings of 5.0 pass with no comment.
      if (this.ticketsModel.getTicket_status() == 6) {
         if (new AppPreferences(this).getRatingsEnabled() == 1) {
            if (!TicketRules.Companion.isOtherTicketType(this.ticketsModel.getTicket_type())) {
               if (this.ratings.get(0).getRating() < 5.0 || this.ratings.get(1).getRating() < 5.0 || this.ratings.get(2).getRating() < 5.0) {
                  String comments = String.valueOf(this.binding.edtComments.getText());
                  if (comments.trim().length() == 0) {
                     AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                     return;
                  }
               }
            } else if (this.ratings.get(0).getRating() < 5.0 || this.ratings.get(1).getRating() < 5.0) {
               String comments = String.valueOf(this.binding.edtComments.getText());
               if (comments.trim().length() == 0) {
                  AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                  return;
               }
            }
         }
      }

      // Reached when validation passes or does not apply, which includes every status other than
      // 6.
      this.submitSignature();
   }

   /**
    * A null path from saveBitmapToFile becomes "". The attachment's file name is separate from the saved
    * file's name.
    */
   private final AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
      String savedPath = AppHelper.utils.saveBitmapToFile(bitmap, imagePath);
      String path = savedPath == null ? "" : savedPath;
      String absolutePath = new File(path).getAbsolutePath();
      // The attachment name comes from the current time in milliseconds; for example, 1234 gives
      // "IMG1234.jpg".
      String fileName = "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg";
      return new AttachmentsModel(absolutePath, fileName, "image/jpeg.sign");
   }

   /**
    * With a drawn signature, saves it as SIGN_ plus the current milliseconds with ".jpg", under
    * getExternalFile. It wraps the file as the one attachment and opens the upload dialog with
    * request code 1001, and submission continues in onAttachmentsSaved. With an empty pad it
    * submits at once with no attachments: ratings for status 6, solutions otherwise.
    */
   private final void submitSignature() {
      SignaturePad signaturePad = this.binding.inSignaturePad.signaturePad;
      if (!signaturePad.isEmpty()) {
         ArrayList<AttachmentsModel> attachments = new ArrayList<>();
         Bitmap signatureBitmap = this.binding.inSignaturePad.signaturePad.getSignatureBitmap();
         String imgFile = "SIGN_" + System.currentTimeMillis() + ".jpg";
         String imagePath = AppHelper.utils.getExternalFile(this, imgFile).getAbsolutePath();
         attachments.add(this.createSignatureAttachment(signatureBitmap, imagePath));
         new AttachmentUploadDialogFragment(this).newInstance(1001, "", attachments).show(this.getSupportFragmentManager(), "");
      } else {
         if (this.ticketsModel.getTicket_status() == 6) {
            String comments = String.valueOf(this.binding.edtComments.getText());
            this.submitRatingsClose(this.ratings, comments, new ArrayList<>());
         } else {
            String comments = String.valueOf(this.binding.edtComments.getText());
            this.submitSolutionsClose(comments, new ArrayList<>());
         }
      }
   }

   /**
    * Builds the close request from the ticket id, the comment, the signature location and one
    * entry per engineer, and posts it through fetchReport. It then shows the reply's
    * response.message and finishes with RESULT_OK and an empty intent.
    */
   private final void submitSolutionsClose(String comments, ArrayList<AttachmentsModel> attachments) {
      try {
         JSONObject req = new JSONObject();
         req.put("id", this.ticketsModel.getId());
         // An empty comment is left out here, whereas submitRatingsClose always sends it.
         if (!"".equals(comments)) {
            req.put("comments", comments);
         }

         if (!attachments.isEmpty()) {
            // Only the first attachment's files_location is sent.
            req.put("user_signature", attachments.get(0).getFiles_location());
         }

         JSONArray engArray = new JSONArray();
         // With no engineers, the request still carries an empty engineers array.
         for (TicketSolutionsModel solution : this.ticketSolutions) {
            JSONObject eng = new JSONObject();
            eng.put("ticketEngID", solution.getTicketEngID());
            eng.put("fk_users_id", solution.getFk_users_id());
            eng.put("name", solution.getName());
            eng.put("completion_notes", solution.getCompletion_notes());
            eng.put("ticket_problems", solution.getTicket_problems());
            eng.put("ticket_rootcase", solution.getTicket_rootcase());
            eng.put("ticket_solution", solution.getTicket_solution());
            engArray.put(eng);
         }

         req.put("engineers", engArray);
         this.ticketsViewModel.fetchReport(this, req).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject obj) {
               try {
                  // The reply must hold response.message; if that key is missing, a JSONException
                  // is thrown and rethrown unchecked.
                  AppHelper.utils.showToast(TicketCloseActivity.this, obj.getJSONObject("response").getString("message"));
                  Intent intent = new Intent();
                  TicketCloseActivity.this.setResult(Activity.RESULT_OK, intent);
                  TicketCloseActivity.this.finish();
               } catch (JSONException e) {
                  throw sneakyThrow(e);
               }
            }
         });
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Maps the rating rows onto the rating keys, adds the comment, the signature location and the
    * ticket id, and posts through fetchDetails. The reply is handled as in submitSolutionsClose.
    */
   private final void submitRatingsClose(ArrayList<RatingModel> ratingList, String comments, ArrayList<AttachmentsModel> attachments) {
      try {
         JSONObject req = new JSONObject();
         // An empty list, as when ratings are disabled, sends no rating keys. For example, rows
         // 4.0, 5.0, 3.0 on a regular type send equipment 4.0, agency 5.0 and engineer 3.0. On the
         // other type, the first two rows go as agency and engineer.
         if (ratingList.size() > 0) {
            if (!TicketRules.Companion.isOtherTicketType(this.ticketsModel.getTicket_type())) {
               req.put("ratings_for_equipment", ratingList.get(0).getRating());
               req.put("ratings_for_serviceagency", ratingList.get(1).getRating());
               req.put("ratings_for_serviceengineer", ratingList.get(2).getRating());
            } else {
               req.put("ratings_for_serviceagency", ratingList.get(0).getRating());
               req.put("ratings_for_serviceengineer", ratingList.get(1).getRating());
            }
         }

         // Sent even when it is empty.
         req.put("comments", comments);
         if (!attachments.isEmpty()) {
            req.put("user_signature", attachments.get(0).getFiles_location());
         }

         req.put("id", this.ticketsModel.getId());
         this.ticketsViewModel.fetchDetails(this, req).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject obj) {
               try {
                  AppHelper.utils.showToast(TicketCloseActivity.this, obj.getJSONObject("response").getString("message"));
                  Intent intent = new Intent();
                  TicketCloseActivity.this.setResult(Activity.RESULT_OK, intent);
                  TicketCloseActivity.this.finish();
               } catch (JSONException e) {
                  throw sneakyThrow(e);
               }
            }
         });
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Continues a submission once the signature attachment is saved. It chooses ratings or
    * solutions by status, as submitSignature does for an empty pad, and passes the saved
    * attachments along.
    */
   @Override
   public void onAttachmentsSaved(int requestCode, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
      if (this.ticketsModel.getTicket_status() == 6) {
         String comments = String.valueOf(this.binding.edtComments.getText());
         this.submitRatingsClose(this.ratings, comments, attachmentModel);
      } else {
         String comments = String.valueOf(this.binding.edtComments.getText());
         this.submitSolutionsClose(comments, attachmentModel);
      }
   }

   // Rethrows a checked exception unchanged, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception propagates even though
      // callers don't declare it. The RuntimeException return type lets callers write throw
      // sneakyThrow(e), so the compiler sees that branch end.
      throw (T) thrown;
   }
}
