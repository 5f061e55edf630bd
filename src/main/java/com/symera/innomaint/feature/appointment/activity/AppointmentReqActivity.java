/*
 * Lets the user book an appointment by picking a maintenance schedule and one date from a
 * scrollable month calendar, then posts both through WorkOrderViewModel and returns the chosen
 * dates to the caller. onCreate reads the caller's extras, binds the layout, builds the calendar
 * and fills the schedule field. The schedule comes from the "schedule_details" JSON extra, or from
 * SelectScheduleActivity when appointment_from is 2. The picked date lives in a static array that
 * DateSelectedHandler writes through Companion.setDates. The submit button reads that array and
 * scheduleId, and submitAppointment runs only when both are set.
 */
package com.symera.innomaint.feature.appointment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ReqAppointmentLayoutBinding;
import com.symera.innomaint.feature.appointment.model.AllScheduleModel;
import com.symera.innomaint.feature.utils.calendar.adapter.MonthAdapter;
import com.symera.innomaint.feature.utils.calendar.adapter.MonthPagerAdapter;
import com.symera.innomaint.feature.utils.calendar.model.MonthModel;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppointmentReqActivity extends BaseActivity {
   /**
    * The single Companion instance gives other classes, such as DateSelectedHandler, access to the
    * static date selection.
    */
   public static final AppointmentReqActivity.Companion Companion = new AppointmentReqActivity.Companion();
   /**
    * Read from the "appointment_from" extra with a default of 0 and sent as "appointmentfrom"; the
    * value 2 lets the user choose the schedule on another screen.
    */
   private int appointmentFrom;
   /**
    * Read from the "appointment_type" extra with a default of 0 and sent unchanged as
    * "appointmenttype".
    */
   private int appointmentType;
   private WorkOrderViewModel scheduleViewModel;
   private ReqAppointmentLayoutBinding reqAppointmentLayoutBinding;
   private MonthAdapter adapter;
   /**
    * The gallery adapter and the pager adapter are both built on this list, so a gallery position
    * and a pager page with the same index refer to the same month.
    */
   private ArrayList<MonthModel> monthModels = new ArrayList<>();
   /**
    * Stays null until a schedule is known; the submit button refuses to post while it is null. It
    * is typed Object because it comes either from JSONObject.get or from AllScheduleModel.getId.
    */
   private Object scheduleId;
   // Dates picked in the calendar; cleared when the activity is destroyed.
   private static Date[] selectedDates;

   /**
    * Needs reqAppointmentLayoutBinding already set, so onCreate calls it only after
    * setContentView.
    */
   private final void setupCalendar() {
      this.monthModels.addAll(AssistHelper.Companion.getMonthModels());
      Calendar calendar = Calendar.getInstance();
      // Field 7 is Calendar.DAY_OF_WEEK; this moves the calendar back or forward within the
      // current week to the locale's first weekday.
      calendar.set(7, calendar.getFirstDayOfWeek());
      SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.getDefault());
      int dayIndex = 0;

      // Fills the week day headers starting at the locale's first day of the week
      while(dayIndex <= 6) {
         TextView dayTextView;
         // The slots are filled in order, not by name: in a locale whose week starts on Monday,
         // sunTextView shows Monday's short name and satTextView shows Sunday's.
         switch(dayIndex) {
         case 0:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.sunTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 1:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.monTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 2:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.tueTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 3:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.wedTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 4:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.thuTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 5:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.friTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
            break;
         case 6:
            dayTextView = this.reqAppointmentLayoutBinding.calendarLayout.satTextView;
            dayTextView.setText(sdf.format(calendar.getTime()));
         }

         // Moves to the next weekday so each of the seven slots gets a different day.
         calendar.add(7, 1);
         ++dayIndex;
      }

      this.adapter = new MonthAdapter(this, this.monthModels);
      Gallery monthNameView = this.reqAppointmentLayoutBinding.calendarLayout.monthNameViewPager;
      monthNameView.setAdapter(this.adapter);
      this.reqAppointmentLayoutBinding.calendarLayout.monthNameViewPager.setSelection(0);
      Gallery monthNameGallery = this.reqAppointmentLayoutBinding.calendarLayout.monthNameViewPager;
      monthNameGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }

         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LinearLayout navButton;
            // Hidden with INVISIBLE, so the arrows keep their layout space.
            // The previous arrow is hidden on the first month and the next arrow on the last.
            if (position == 0) {
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnPrevMonth;
               navButton.setVisibility(View.INVISIBLE);
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnNextMonth;
               navButton.setVisibility(View.VISIBLE);
            } else if (position == AppointmentReqActivity.getMonthModels(AppointmentReqActivity.this).size() - 1) {
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnPrevMonth;
               navButton.setVisibility(View.VISIBLE);
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnNextMonth;
               navButton.setVisibility(View.INVISIBLE);
            } else {
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnNextMonth;
               navButton.setVisibility(View.VISIBLE);
               navButton = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.btnPrevMonth;
               navButton.setVisibility(View.VISIBLE);
            }

            ViewPager monthValuePager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            // A gallery selection moves the month pager to the same index.
            monthValuePager.setCurrentItem(position);
            int index = 0;

            // After the loop only the selected month has status "1"; for example, position 3 sets
            // index 3 to "1" and every other index to "0".
            for(int size = AppointmentReqActivity.getMonthModels(AppointmentReqActivity.this).size(); index < size; ++index) {
               ((MonthModel)AppointmentReqActivity.getMonthModels(AppointmentReqActivity.this).get(index)).setStatus(index == position ? "1" : "0");
               AppointmentReqActivity.getAdapter(AppointmentReqActivity.this).notifyDataSetChanged();
            }

         }
      });
      // The arrows only move the pager; the page change listener below then moves the gallery, and
      // the gallery's selection handler updates the arrows.
      this.reqAppointmentLayoutBinding.calendarLayout.btnNextMonth.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ViewPager monthValuePager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            ViewPager currentPager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            int currentItem = currentPager.getCurrentItem();
            monthValuePager.setCurrentItem(currentItem + 1);
         }
      });
      this.reqAppointmentLayoutBinding.calendarLayout.btnPrevMonth.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ViewPager monthValuePager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            ViewPager currentPager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            int currentItem = currentPager.getCurrentItem();
            monthValuePager.setCurrentItem(currentItem - 1);
         }
      });
      // Keeps the month name gallery in step with the month pager
      this.reqAppointmentLayoutBinding.calendarLayout.monthValueViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         private int selectedPage;

         @Override
         public void onPageScrollStateChanged(int state) {
            Gallery monthNameView = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthNameViewPager;
            ViewPager monthValuePager = AppointmentReqActivity.getBinding(AppointmentReqActivity.this).calendarLayout.monthValueViewPager;
            // Runs on every scroll state change and sets the gallery to the pager's current page.
            // That calls onItemSelected, which sets the pager to the page it already shows.
            monthNameView.setSelection(monthValuePager.getCurrentItem());
         }

         @Override
         public void onPageSelected(int position) {
            this.selectedPage = position;
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int i = this.selectedPage;
         }
      });
      // Built on the same monthModels list as the gallery adapter, so page indexes match gallery
      // positions.
      MonthPagerAdapter pagerAdapter = new MonthPagerAdapter(this.getSupportFragmentManager(), this.monthModels, 1);
      ViewPager monthValuePager = this.reqAppointmentLayoutBinding.calendarLayout.monthValueViewPager;
      monthValuePager.setAdapter(pagerAdapter);
      // A date tap replaces the whole static selection with a one-element array holding that date.
      pagerAdapter.setOnDateClickListener(new DateSelectedHandler());
   }

   /**
    * Builds the request body with id, appointment_date, appointmentfrom, appointmenttype and an
    * empty comment, posts it through submitForm, and handles the reply in an observer tied to this
    * activity's lifecycle.
    */
   private final void submitAppointment() {
      try {
         SimpleDateFormat sdfString = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         // Declared final because the observer below reuses it to build the result extra.
         final String[] dateArray = new String[AppointmentReqActivity.selectedDates.length];
         int count = AppointmentReqActivity.selectedDates.length;

         for(int index = 0; index < count; ++index) {
            Date date = AppointmentReqActivity.selectedDates[index];
            // A null entry is sent as the current date; a selection of {null} therefore posts
            // today's date.
            if (date == null) {
               date = new Date();
            }

            // Each date is written as yyyy-MM-dd with ASCII digits.
            dateArray[index] = sdfString.format(date);
         }

         // Reached only from the submit button after scheduleId has been checked to be non-null.
         JSONObject requestJson = (new JSONObject()).put("id", this.scheduleId);
         requestJson = requestJson.put("appointment_date", new JSONArray(dateArray));
         requestJson = requestJson.put("appointmentfrom", this.appointmentFrom);
         requestJson = requestJson.put("appointmenttype", this.appointmentType).put("comment", "");
         // The reply must hold a "response" object with a "message" string; if either is missing,
         // getJSONObject or getString throws a JSONException.
         this.scheduleViewModel.submitForm(this, requestJson).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject jsonObject) {
               try {
                  AppHelper.utils.showToast(AppointmentReqActivity.this, jsonObject.getJSONObject("response").getString("message"));
                  Intent returnIntent = new Intent();
                  returnIntent.putExtra("selected_days", (new JSONArray(dateArray)).toString());
                  // The selected_days extra carries a JSON array string of the
                  // submitted yyyy-MM-dd values.
                  AppointmentReqActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                  // Finishing after the first reply ends the activity, so later emissions from the
                  // same LiveData are not handled here.
                  AppointmentReqActivity.this.finish();
               } catch (JSONException e) {
                  // The JSONException is rethrown unchecked because onChanged cannot declare it.
                  throw sneakyThrow(e);
               }

            }
         });
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         this.setShowToolbar(true);
         AssistHelper.Companion assistHelper = AssistHelper.Companion;
         String localizedText = assistHelper.getLocalizedString(this, "ASSIST_BOOK_AN_APPOINTMENT");
         this.setTitle(localizedText);
         Intent intent = this.getIntent();
         this.appointmentType = intent.getIntExtra("appointment_type", 0);
         intent = this.getIntent();
         this.appointmentFrom = intent.getIntExtra("appointment_from", 0);
         // NewInstanceFactory builds a new WorkOrderViewModel on each onCreate. It is not kept in a
         // ViewModelStore, so it does not survive recreation.
         ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(WorkOrderViewModel.class);
         this.scheduleViewModel = (WorkOrderViewModel)viewModel;
         ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.req_appointment_layout);
         this.reqAppointmentLayoutBinding = (ReqAppointmentLayoutBinding)binding;
         localizedText = assistHelper.getLocalizedString(this, "ASSIST_SELECT_SCHEDULE");
         this.reqAppointmentLayoutBinding.etSchedule.setText(localizedText);
         TextView appointmentDateView = this.reqAppointmentLayoutBinding.tvAppointmentDate;
         localizedText = assistHelper.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE");
         appointmentDateView.setText(localizedText);
         Button submitButton = this.reqAppointmentLayoutBinding.btnSubmit;
         localizedText = assistHelper.getLocalizedString(this, "ASSIST_SUBMIT");
         submitButton.setText(localizedText);
         this.setupCalendar();
         // With appointment_from 2, the schedule field gets a drop-down arrow and opens
         // SelectScheduleActivity with request code 9; scheduleId stays null until
         // onActivityResult sets it.
         if (this.appointmentFrom == 2) {
            this.reqAppointmentLayoutBinding.etSchedule.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            this.reqAppointmentLayoutBinding.etSchedule.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  Intent selectIntent = new Intent(AppointmentReqActivity.this, SelectScheduleActivity.class);
                  AppointmentReqActivity.this.startActivityForResult(selectIntent, 9);
               }
            });
         } else {
            // If the extra is missing, "{}" is parsed instead; get("schedule_id") then throws a
            // JSONException, which the outer catch rethrows unchecked.
            String scheduleDetails = this.getIntent().getStringExtra("schedule_details");
            JSONObject jsonObject = new JSONObject(scheduleDetails == null ? "{}" : scheduleDetails);
            Object scheduleIdValue = jsonObject.get("schedule_id");
            this.scheduleId = scheduleIdValue;
            EditText scheduleView = this.reqAppointmentLayoutBinding.etSchedule;
            String format = this.getResources().getString(R.string.appointment_concat);
            Object idLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_ID");
            Object referenceId = jsonObject.get("schedule_reference_id");
            Object nameLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_NAME");
            String maintenanceName = jsonObject.getString("maintenance_name");
            Object dateLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_DATE");
            String scheduleDate = jsonObject.getString("schedule_date");
            // Turns the server's "yyyy-MM-dd HH:mm:ss" text into "dd-MMM-yyyy hh:mm a" for
            // display.
            String formattedDate = AppHelper.utils.convertDateFormat(scheduleDate, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
            // The appointment_concat format gets six arguments in three label and value pairs, in
            // the order schedule id, name, date.
            String scheduleText = String.format(format, Arrays.copyOf(new Object[]{idLabel, referenceId, nameLabel, maintenanceName, dateLabel, formattedDate}, 6));
            scheduleView.setText(scheduleText);
         }

         submitButton = this.reqAppointmentLayoutBinding.btnSubmit;
         submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Checks run in order: a missing schedule is reported first, then an empty date
               // array, and only then is the form posted.
               if (AppointmentReqActivity.getScheduleId(AppointmentReqActivity.this) == null) {
                  AppHelper.utils.showToast(AppointmentReqActivity.this, AssistHelper.Companion.getLocalizedString(AppointmentReqActivity.this, "ASSIST_SELECT_SCHEDULE"));
               } else if (AppointmentReqActivity.Companion.getDates().length == 0) {
                  AppHelper.utils.showToast(AppointmentReqActivity.this, AssistHelper.Companion.getLocalizedString(AppointmentReqActivity.this, "ASSIST_PLEASE_SELECT_THE_APPOINTMENT_DATE"));
               } else {
                  AppointmentReqActivity.submit(AppointmentReqActivity.this);
               }
            }
         });
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 9 matches the startActivityForResult call in onCreate; other results and
      // cancelled picks are ignored.
      if (resultCode == Activity.RESULT_OK && requestCode == 9) {
         AllScheduleModel scheduleModel;
         // A missing Intent or a missing "selected_schedule" extra both fall back to a new
         // AllScheduleModel, so the code below always has a model to read.
         if (data != null) {
            scheduleModel = (AllScheduleModel)data.getParcelableExtra("selected_schedule");
            if (scheduleModel == null) {
               scheduleModel = new AllScheduleModel();
            }
         } else {
            scheduleModel = new AllScheduleModel();
         }

         // Replaces any earlier schedule, so picking again overwrites the previous choice.
         this.scheduleId = scheduleModel.getId();
         EditText scheduleView = this.reqAppointmentLayoutBinding.etSchedule;
         String format = this.getResources().getString(R.string.appointment_concat);
         AssistHelper.Companion assistHelper = AssistHelper.Companion;
         String idLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_ID");
         String referenceId = scheduleModel.getSchedule_reference_id();
         String nameLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_NAME");
         String maintenanceName = scheduleModel.getMaintenance_name();
         String dateLabel = assistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_DATE");
         String scheduleDate = scheduleModel.getSchedule_date();
         // Same pattern conversion and six-argument format as the schedule_details branch in
         // onCreate.
         String formattedDate = AppHelper.utils.convertDateFormat(scheduleDate, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
         String scheduleText = String.format(format, Arrays.copyOf(new Object[]{idLabel, referenceId, nameLabel, maintenanceName, dateLabel, formattedDate}, 6));
         scheduleView.setText(scheduleText);
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Set to an empty array rather than null, so later length checks and the loop in
      // submitAppointment still work.
      selectedDates = new Date[0];
   }

   /**
    * These static accessors take the activity as an argument; the anonymous listeners above reach
    * the private fields through them.
    */
   public static final MonthAdapter getAdapter(AppointmentReqActivity activity) {
      return activity.adapter;
   }

   public static final ArrayList getMonthModels(AppointmentReqActivity activity) {
      return activity.monthModels;
   }

   public static final ReqAppointmentLayoutBinding getBinding(AppointmentReqActivity activity) {
      return activity.reqAppointmentLayoutBinding;
   }

   public static final Object getScheduleId(AppointmentReqActivity activity) {
      return activity.scheduleId;
   }

   /**
    * Returns the stored array itself, so a caller sees the same array the activity posts.
    */
   public static final Date[] getSelectedDates() {
      return selectedDates;
   }

   public static final void submit(AppointmentReqActivity activity) {
      activity.submitAppointment();
   }

   /**
    * Keeps the reference passed in; no copy is made.
    */
   public static final void setSelectedDates(Date[] dates) {
      AppointmentReqActivity.selectedDates = dates;
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast does nothing at run time and the original exception is
      // thrown as it is. The RuntimeException return type only lets callers write throw
      // sneakyThrow(e).
      throw (T)thrown;
   }

   static {
      // Starts as an empty array, so getDates().length is valid before any date is tapped.
      selectedDates = new Date[0];
   }

   /**
    * Private constructor; the only instance is the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * Delegates to getSelectedDates, which returns the shared static array.
       */
      public final Date[] getDates() {
         return AppointmentReqActivity.getSelectedDates();
      }

      /**
       * Delegates to setSelectedDates; DateSelectedHandler calls this on each date tap.
       */
      public final void setDates(Date[] dates) {
         AppointmentReqActivity.setSelectedDates(dates);
      }
   }
}
