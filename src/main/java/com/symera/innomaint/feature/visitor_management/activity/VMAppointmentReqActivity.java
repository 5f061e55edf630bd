/*
 * Runs a visitor appointment request as a five-step stepper. onCreate sets up the binding, a step
 * indicator and a pager that cannot be swiped, then loads data that becomes the pager's adapter.
 * Each public submit method sends one JSON request through VisitorRequestViewModel and watches the
 * result. A non-null response goes to handleResponse, which advances currentStep and redraws the
 * step UI through updateStepUi. submitVisitorDetails stores the requestId that the other submits
 * copy into their requests, so its response must arrive before theirs is useful.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.StepperBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.BasePermissionActivity;
import com.symera.innomaint.utils.stepper_indicator.StepView;
import com.symera.innomaint.adapter.TabPagerAdapter;
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VMAppointmentReqActivity extends BasePermissionActivity {
   /**
    * Index of the shown step: 0 to 4 are the pages and indicator steps, and 5 is the finished
    * state. handleResponse increments it, stepBack decrements it and setCurrentStep sets it
    * directly, with no bounds check in any of them.
    */
   private int currentStep;
   public StepperBinding binding;
   /**
    * Replaced by the id in the visitor details response, then put into the request of every other
    * submit.
    */
   private String requestId = "";
   /**
    * String form of the load response, which is the only input given to TabPagerAdapter.
    */
   private String responseJson = "";
   private VisitorRequestViewModel viewModel;
   private TabPagerAdapter pagerAdapter;

   /**
    * Static bridges through which the anonymous observers and the click listener reach the given
    * activity's private state and methods.
    */
   public static final void dispatchResponse(VMAppointmentReqActivity activity, JSONObject response) {
      activity.handleResponse(response);
   }

   public static final TabPagerAdapter getPagerAdapter(VMAppointmentReqActivity activity) {
      return activity.pagerAdapter;
   }

   public static final String getResponseJson(VMAppointmentReqActivity activity) {
      return activity.responseJson;
   }

   public static final void onPreviousClicked(VMAppointmentReqActivity activity) {
      activity.stepBack();
   }

   public static final void setRequestId(VMAppointmentReqActivity activity, String requestId) {
      activity.requestId = requestId;
   }

   public static final void setPagerAdapter(VMAppointmentReqActivity activity, TabPagerAdapter pagerAdapter) {
      activity.pagerAdapter = pagerAdapter;
   }

   public static final void setResponseJson(VMAppointmentReqActivity activity, String responseJson) {
      activity.responseJson = responseJson;
   }

   /**
    * Shared success path of every submit. It shows the optional message and then always moves one
    * step forward, whatever else the response holds, for example from step 2 to step 3.
    */
   private final void handleResponse(JSONObject response) {
      try {
         if (response.has("message")) {
            AppHelper.companion.showToast(this, response.getString("message"));
         }

         ++this.currentStep;
         this.updateStepUi();
      } catch (Throwable e) {
         // getString can throw JSONException. It is rethrown unchecked, and most observers catch
         // it and log it.
         throw sneakyThrow(e);
      }
   }

   /**
    * Sends a fixed master id and an empty search value through submitVisitorRequest. The pages are
    * built from the response to this request.
    */
   private final void loadAppointmentData() {
      try {
         JSONObject request = new JSONObject();
         // put returns the same object, so reassigning it changes nothing.
         request = request.put("fk_master_id", "17");
         request = request.put("search_val", "");
         this.viewModel.submitVisitorRequest(this, request).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject response) {
               // A null response leaves the pager without an adapter. Each non-null emission
               // builds a fresh adapter and replaces the old one.
               if (response != null) {
                  VMAppointmentReqActivity.setResponseJson(VMAppointmentReqActivity.this, response.toString());
                  FragmentManager fragmentManager = VMAppointmentReqActivity.this.getSupportFragmentManager();
                  String json = VMAppointmentReqActivity.getResponseJson(VMAppointmentReqActivity.this);
                  VMAppointmentReqActivity.setPagerAdapter(VMAppointmentReqActivity.this, new TabPagerAdapter(fragmentManager, json));
                  ViewPager viewPager = VMAppointmentReqActivity.this.getBinding().viewPager;
                  TabPagerAdapter adapter = VMAppointmentReqActivity.getPagerAdapter(VMAppointmentReqActivity.this);
                  viewPager.setAdapter(adapter);
                  viewPager = VMAppointmentReqActivity.this.getBinding().viewPager;
                  // The limit keeps up to four pages alive on each side of the current one. With
                  // five pages, even from page 0 the farthest page (index 4) stays in memory, so
                  // the fragments keep their input while the steps change.
                  viewPager.setOffscreenPageLimit(4);
               }

            }
         });
      } catch (JSONException e) {
         AssistHelper.companion.logException(e);
      }
   }

   /**
    * The five titles are added in step order, so title n labels step n in updateStepUi. The state
    * settings only take effect when commit is called at the end.
    */
   private final void setupStepIndicator() {
      ArrayList<String> stepTitles = new ArrayList<>();
      AssistHelper.Companion helper = AssistHelper.companion;
      stepTitles.add(helper.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
      stepTitles.add(helper.getLocalizedString(this, "ASSIST_PROOF_DETAILS"));
      stepTitles.add(helper.getLocalizedString(this, "ASSIST_WHOM_TO_MEET"));
      stepTitles.add(helper.getLocalizedString(this, "ASSIST_TOOLS_CARRIED"));
      stepTitles.add(helper.getLocalizedString(this, "ASSIST_SUBMIT"));
      StepView stepView = this.binding.stepView;
      StepView.State state = stepView.getState();
      state.steps(stepTitles);
      state.animationType(2);
      state.doneCircleColor(ContextCompat.getColor(this, R.color.colorRed));
      state.doneStepLineColor(ContextCompat.getColor(this, R.color.colorRed));
      state.doneStepMarkColor(ContextCompat.getColor(this, R.color.step_inactive_color));
      state.nextStepLineColor(ContextCompat.getColor(this, R.color.step_inactive_color));
      state.nextTextColor(ContextCompat.getColor(this, R.color.colorBlack));
      state.nextStepCircleColor(ContextCompat.getColor(this, R.color.step_inactive_color));
      state.selectedCircleColor(ContextCompat.getColor(this, R.color.colorRed));
      state.selectedCircleRadius(this.getResources().getDimensionPixelSize(R.dimen.size_11));
      state.selectedStepNumberColor(ContextCompat.getColor(this, R.color.mdtp_white));
      state.selectedTextColor(ContextCompat.getColor(this, R.color.colorBlack));
      state.doneTextColor(ContextCompat.getColor(this, R.color.colorBlack));
      state.doneCircleRadius(this.getResources().getDimensionPixelSize(R.dimen.size_11));
      state.nextStepCircleEnabled(true);
      state.stepLineWidth(this.getResources().getDimensionPixelSize(R.dimen.size_1));
      state.stepNumberTextSize(this.getResources().getDimensionPixelSize(R.dimen.size_9));
      state.stepPadding(0);
      state.textSize(this.getResources().getDimensionPixelSize(R.dimen.size_8));
      state.commit();
   }

   /**
    * There is no lower bound here. It is only reached through Previous, which updateStepUi hides
    * at steps 0 and 5, so the lowest result is 0.
    */
   private final void stepBack() {
      --this.currentStep;
      this.updateStepUi();
   }

   public final int getCurrentStep() {
      return this.currentStep;
   }

   public final StepperBinding getBinding() {
      return this.binding;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only successful results are forwarded, to every attached fragment, and
      // null entries are skipped.
      if (resultCode == Activity.RESULT_OK) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         // Only fragments added directly to this activity's support manager are listed. Fragments
         // nested inside them are not reached by this loop.
         List<Fragment> fragments = fragmentManager.getFragments();
         Iterator<Fragment> iterator = fragments.iterator();

         while(iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment != null) {
               fragment.onActivityResult(requestCode, resultCode, data);
            }
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setShowToolbar(true);
      AssistHelper.Companion helper = AssistHelper.companion;
      this.setTitle(helper.getLocalizedString(this, "ASSIST_APPOINTMENT_REQUEST"));
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.vm_appointment_request);
      // The layout's generated binding must be a StepperBinding, or this cast fails at startup.
      this.binding = (StepperBinding) contentBinding;
      Button button = this.binding.backButton;
      button.setText(helper.getLocalizedString(this, "ASSIST_PREVIOUS"));
      button = this.binding.nextButton;
      button.setText(helper.getLocalizedString(this, "ASSIST_NEXT"));
      // With swiping turned off, pages only change through setCurrentItem in updateStepUi.
      this.binding.viewPager.setPagingEnabled(false);
      this.currentStep = 0;
      // NewInstanceFactory.create just builds a new object and does not store it in the activity's
      // ViewModelStore. So every onCreate, including after recreation, gets a new view model.
      ViewModel model = (new ViewModelProvider.NewInstanceFactory()).create(VisitorRequestViewModel.class);
      this.viewModel = (VisitorRequestViewModel) model;
      this.binding.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            VMAppointmentReqActivity.onPreviousClicked(VMAppointmentReqActivity.this);
         }
      });
      // The indicator's steps are committed before updateStepUi first calls goToStep on it.
      this.setupStepIndicator();
      this.updateStepUi();
      this.loadAppointmentData();
   }

   /**
    * Does not redraw anything. The caller must call updateStepUi afterwards for the indicator,
    * pager and buttons to match.
    */
   public final void setCurrentStep(int currentStep) {
      this.currentStep = currentStep;
   }

   /**
    * Sends the stored requestId with fixed action, actor and event values through
    * updateVisitorRequest. A non-null response advances the step. If handleResponse throws, the
    * error is logged and the step stays put.
    */
   public final void submitAction() {
      try {
         JSONObject request = new JSONObject();
         request.put("request_id", this.requestId);
         request.put("fk_action_by", 59);
         request.put("fk_action_id", 31);
         request.put("comment", "");
         request.put("fk_event", 4);
         this.viewModel.updateVisitorRequest(this, request).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject response) {
               if (response != null) {
                  try {
                     VMAppointmentReqActivity.dispatchResponse(VMAppointmentReqActivity.this, response);
                  } catch (Exception e) {
                     AssistHelper.companion.logException(e);
                  }
               }

            }
         });
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Splits the attachments by document type. Entries of type 2 set photo_file, so with several of
    * them the last one wins. All other entries are added to proof_files. For example, [proof,
    * photo, proof] gives one photo_file and two proof_files. An empty list sends no photo_file key
    * and an empty proof_files array.
    */
   public final void submitAttachments(ArrayList<AttachmentsModel> attachmentList) {
      try {
         JSONObject request = new JSONObject();
         request.put("request_id", this.requestId);
         JSONArray proofFiles = new JSONArray();
         Iterator<AttachmentsModel> iterator = attachmentList.iterator();

         while(iterator.hasNext()) {
            AttachmentsModel model = iterator.next();
            if (model.getDocument_type() == 2) {
               request.put("photo_file", new JSONObject().put("file_path", model.getFiles_location()));
            } else {
               proofFiles.put(new JSONObject().put("file_path", model.getFiles_location()));
            }
         }

         request.put("proof_files", proofFiles);
         try {
            // The request goes through rejectVisitorRequest.
            this.viewModel.rejectVisitorRequest(this, request).observe(this, new Observer<JSONObject>() {
               @Override
               public final void onChanged(JSONObject response) {
                  // Unlike the other observers, there is no catch around this call, so an
                  // exception from handleResponse leaves onChanged unchecked.
                  if (response != null) {
                     VMAppointmentReqActivity.dispatchResponse(VMAppointmentReqActivity.this, response);
                  }

               }
            });
         } catch (Exception e) {
            // The view model may throw a JSONException without declaring it
            if (!(e instanceof JSONException)) {
               throw e;
            }
            AssistHelper.companion.logException(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Writes request_id into the caller's own object, which changes it, and then sends that object
    * through checkInVisitor. A non-null response advances the step.
    */
   public final void submitMeetingDetails(JSONObject jsonObject) {
      try {
         jsonObject.put("request_id", this.requestId);
         this.viewModel.checkInVisitor(this, jsonObject).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject response) {
               if (response != null) {
                  try {
                     VMAppointmentReqActivity.dispatchResponse(VMAppointmentReqActivity.this, response);
                  } catch (Exception e) {
                     AssistHelper.companion.logException(e);
                  }
               }

            }
         });
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Wraps the array under the toolscarried key next to request_id and sends it through
    * cancelVisitorRequest. A non-null response advances the step.
    */
   public final void submitToolsCarried(JSONArray jsonArray) {
      try {
         JSONObject request = new JSONObject();
         request.put("request_id", this.requestId);
         request.put("toolscarried", jsonArray);
         this.viewModel.cancelVisitorRequest(this, request).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject response) {
               if (response != null) {
                  try {
                     VMAppointmentReqActivity.dispatchResponse(VMAppointmentReqActivity.this, response);
                  } catch (Exception e) {
                     AssistHelper.companion.logException(e);
                  }
               }

            }
         });
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * First submit of the flow. It writes the current requestId into the caller's object and sends
    * it through approveVisitorRequest.
    */
   public final void submitVisitorDetails(JSONObject jsonObject) {
      try {
         jsonObject.put("request_id", this.requestId);
         try {
            // The request_id from the response is stored before the step advances, so the later
            // submits send it. If the response has no response.request_id object and field, the
            // JSONException is logged in the observer and the step does not advance.
            this.viewModel.approveVisitorRequest(this, jsonObject).observe(this, new Observer<JSONObject>() {
               @Override
               public final void onChanged(JSONObject response) {
                  try {
                     if (response != null) {
                        VMAppointmentReqActivity activity = VMAppointmentReqActivity.this;
                        String newRequestId = response.getJSONObject("response").getString("request_id");
                        setRequestId(activity, newRequestId);
                        VMAppointmentReqActivity.dispatchResponse(VMAppointmentReqActivity.this, response);
                     }
                  } catch (Exception e) {
                     AssistHelper.companion.logException(e);
                  }

               }
            });
         } catch (Exception e) {
            // The view model may throw a JSONException without declaring it
            if (!(e instanceof JSONException)) {
               throw e;
            }
            AssistHelper.companion.logException(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Brings the indicator, the pager page and the two buttons in line with currentStep. Callers
    * must call it after every change to the step.
    */
   public final void updateStepUi() {
      // Step 5 is the finished state; the indicator stays on the last step
      if (this.currentStep == 5) {
         this.binding.stepView.goToStep(4, true);
      } else {
         this.binding.stepView.goToStep(this.currentStep, true);
      }

      // ViewPager clamps an index past its last page. It ignores this call while no adapter is
      // set, as on the first call from onCreate, which comes before loadAppointmentData.
      this.binding.viewPager.setCurrentItem(this.currentStep, true);
      Button nextButton;
      AssistHelper.Companion helper;
      int step;
      AssistHelper.Companion textHelper;
      // Button rules by step. Steps 0 and 5 hide Previous, so stepBack is only reachable from
      // steps 1 to 4. Step 4 labels Next as Submit, step 5 labels it OK, and the rest label it
      // Next.
      if (this.currentStep != 0) {
         step = this.currentStep;
         if (step != 5) {
            if (step != 4) {
               Button button = this.binding.backButton;
               button.setVisibility(View.VISIBLE);
               button = this.binding.nextButton;
               button.setVisibility(View.VISIBLE);
               button = this.binding.backButton;
               helper = AssistHelper.companion;
               button.setText(helper.getLocalizedString(this, "ASSIST_PREVIOUS"));
               nextButton = this.binding.nextButton;
               nextButton.setText(helper.getLocalizedString(this, "ASSIST_NEXT"));
            } else {
               // At step 4 the back button keeps whatever text it already has, and only Next
               // changes to Submit.
               Button button = this.binding.backButton;
               button.setVisibility(View.VISIBLE);
               button = this.binding.nextButton;
               button.setVisibility(View.VISIBLE);
               nextButton = this.binding.nextButton;
               textHelper = AssistHelper.companion;
               nextButton.setText(textHelper.getLocalizedString(this, "ASSIST_SUBMIT"));
            }
         } else {
            nextButton = this.binding.backButton;
            nextButton.setVisibility(View.GONE);
            nextButton = this.binding.nextButton;
            nextButton.setVisibility(View.VISIBLE);
            nextButton = this.binding.nextButton;
            textHelper = AssistHelper.companion;
            nextButton.setText(textHelper.getLocalizedString(this, "ASSIST_OK"));
         }
      } else {
         nextButton = this.binding.backButton;
         nextButton.setVisibility(View.GONE);
         nextButton = this.binding.nextButton;
         nextButton.setVisibility(View.VISIBLE);
         nextButton = this.binding.nextButton;
         helper = AssistHelper.companion;
         nextButton.setText(helper.getLocalizedString(this, "ASSIST_NEXT"));
      }

   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because it is declared to return RuntimeException, callers can write throw sneakyThrow(e)
      // to satisfy flow analysis. Nothing is ever returned, since the cast throw always runs
      // first.
      throw (T) thrown;
   }
}
