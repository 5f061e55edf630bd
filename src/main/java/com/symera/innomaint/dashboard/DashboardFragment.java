/*
 * Drives the home dashboard screen: a header with the user's name, role, photo and punch-in/out
 * control, a schedule/ticket switch with New, In Progress and Overdue count tiles, a paged
 * calendar grid, and a child list in content_frame. Loading runs as a chain: when the stored load
 * flag is not 1, onViewCreated posts fetchDashboard one second later. Its response fills
 * dashboardData and the tiles, then posts setCurrentMonthHeader a second after that, which writes
 * the month header and calls fetchCalendarEvents. The calendar response builds the 42-day grid
 * and, on an initial load, opens the New list. selectedType is shared by the switch, the tiles and
 * day taps and decides whether schedule or ticket data and list fragments are used. Punch actions
 * record their result in AppPreferences before redrawing the header.
 */
package com.symera.innomaint.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TaskActions;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.DashboardNewFragmentBinding;
import com.symera.innomaint.feature.common.model.CalendarModel;
import com.symera.innomaint.feature.notification.activity.NotificationActivity;
import com.symera.innomaint.feature.profile.activity.ProfileActivity;
import com.symera.innomaint.feature.utils.calendar.adapter.CalendarPagerAdapter;
import com.symera.innomaint.ui.dashboard.viewmodel.DashboardViewModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.feature.schedule.list.ScheduleListFragment;
import com.symera.innomaint.task.list.TaskListFragment;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.ticket.list.TicketsListFragment;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.UpdateChecker;
import com.symera.innomaint.utils.permission.AppBarStateListener;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.location.LocationAddressFragment;
import com.symera.innomaint.verification.MobileVerificationDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class DashboardFragment extends LocationAddressFragment implements View.OnClickListener, CalendarPagerAdapter.OnDayClickListener {
   /**
    * Single Factory instance used to create the fragment; Factory's constructor is private, so
    * this field is how callers reach newInstance.
    */
   public static final Factory Companion = new Factory();
   /**
    * Last dashboard payload's "response" object. It starts empty, so tile updates made before
    * fetchDashboard answers fail on the missing "schedule" or "ticket" key and are only logged.
    */
   private JSONObject dashboardData = new JSONObject();
   private DashboardViewModel viewModel;
   /**
    * Cleared after the first updateSelectedDate call, whether or not the verification dialog was
    * actually shown.
    */
   private boolean firstLoad = true;
   /**
    * Holds either "schedule" or "ticket"; set by the switch buttons and read when building
    * calendar requests and choosing list fragments.
    */
   private String selectedType = "schedule";
   private Handler handler = new Handler();
   /**
    * Holds whichever delayed task was posted last (first the fetchDashboard task, then the
    * month-header task) so onDestroyView can cancel it; the empty instance gives removeCallbacks a
    * non-null task before anything has been posted.
    */
   private Runnable refreshRunnable = EmptyRunnable.INSTANCE;
   private DashboardNewFragmentBinding binding;
   private CalendarPagerAdapter calendarAdapter;
   /**
    * Days shown by the calendar pager; empty until populateCalendar runs, after which it holds 42
    * entries whose positions are the ones onDayClick receives.
    */
   private ArrayList<CalendarModel> calendarDays = new ArrayList<>();
   private HashMap viewCache;

   /**
    * Empties the cache map only if one has been created; called from onDestroyView.
    */
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only successful results are passed on to the child list
      // fragments; every other result stops here.
      if (resultCode == Activity.RESULT_OK) {
         for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
            if (fragment != null) {
               fragment.onActivityResult(requestCode, resultCode, data);
            }
         }
      }

   }

   @Override
   public void onClick(View view) {
      try {
         // Boxed so that a null view yields null, every branch below is skipped, and the method
         // ends at the final return.
         Integer id = view != null ? view.getId() : null;

         // Each type button restyles both buttons, redraws the tiles from the cached
         // dashboardData, and reloads the calendar for today as an initial load, which also
         // reopens the New list for the newly chosen type.
         if (id != null && id == R.id.btn_schedule) {
            this.selectedType = "schedule";
            this.binding.btnSchedule.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            this.binding.btnTicket.setBackgroundResource(0);
            this.binding.btnSchedule.setSelected(true);
            this.binding.btnTicket.setSelected(false);
            this.updateScheduleCounts(this.dashboardData);
            this.fetchCalendarEvents(Calendar.getInstance().getTime(), "initial");
         } else if (id != null && id == R.id.btn_ticket) {
            this.selectedType = "ticket";
            this.binding.btnSchedule.setBackgroundResource(0);
            this.binding.btnTicket.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            this.binding.btnSchedule.setSelected(false);
            this.binding.btnTicket.setSelected(true);
            this.updateTicketCounts(this.dashboardData);
            this.fetchCalendarEvents(Calendar.getInstance().getTime(), "initial");
         } else if (id != null && id == R.id.iv_notification) {
            Intent intent = new Intent(this.requireActivity(), NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
         } else if (id != null && id == R.id.cl_user) {
            this.startActivity(new Intent(this.requireActivity(), ProfileActivity.class));
         } else if (id != null && id == R.id.txt_value_new) {
            // Each count tile puts its localized label and its currently displayed count into the
            // status caption through the dashboard_string_concat template, then opens the list for
            // the current type with status 1, 2 or 3 for New, In Progress and Overdue.
            String template = this.getResources().getString(R.string.dashboard_string_concat);
            Object[] args = new Object[2];
            args[0] = AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_NEW");
            args[1] = this.binding.txtValueNew.getText().toString();
            this.binding.tvSelectedStatus.setText(String.format(template, args));
            this.openListFragment(this.selectedType, 1);
         } else if (id != null && id == R.id.txt_value_in_progress) {
            String template = this.getResources().getString(R.string.dashboard_string_concat);
            Object[] args = new Object[2];
            args[0] = AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_IN_PROGRESS");
            args[1] = this.binding.txtValueInProgress.getText().toString();
            this.binding.tvSelectedStatus.setText(String.format(template, args));
            this.openListFragment(this.selectedType, 2);
         } else if (id != null && id == R.id.txt_value_overdue) {
            String template = this.getResources().getString(R.string.dashboard_string_concat);
            Object[] args = new Object[2];
            args[0] = AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_OVERDUE");
            args[1] = this.binding.txtValueOverdue.getText().toString();
            this.binding.tvSelectedStatus.setText(String.format(template, args));
            this.openListFragment(this.selectedType, 3);
         } else if (id != null && id == R.id.btn_prev_month) {
            // The month arrows need a header to work from: while its text is empty they do
            // nothing, and in this class setCurrentMonthHeader is what first fills it.
            if ("".equals(this.binding.singleRowCalendar.txtMonthName.getText().toString())) {
               return;
            }

            SimpleDateFormat format = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
            // A null parse falls back to now, while text that cannot be parsed throws
            // ParseException, which the catch below rethrows unchecked.
            Date parsed = format.parse(this.binding.singleRowCalendar.txtMonthName.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed == null ? new Date() : parsed);
            // Field 2 is Calendar.MONTH, so this steps back one month, and Calendar rolls the year
            // when needed, e.g. January becomes December of the previous year. The empty load type
            // redraws the grid without jumping to today or reopening a list.
            calendar.add(2, -1);
            this.fetchCalendarEvents(calendar.getTime(), "");
         } else if (id != null && id == R.id.btn_next_month) {
            if ("".equals(this.binding.singleRowCalendar.txtMonthName.getText().toString())) {
               return;
            }

            SimpleDateFormat format = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
            Date parsed = format.parse(this.binding.singleRowCalendar.txtMonthName.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed == null ? new Date() : parsed);
            calendar.add(2, 1);
            this.fetchCalendarEvents(calendar.getTime(), "");
         } else {
            // Every other id ends here without action, including the month-name header, which is
            // also registered as a click target.
            if (id == null || id != R.id.cl_punch_status) {
               return;
            }

            // The stored punch flag picks the action, the same flag refreshPunchStatus uses to
            // label the control.
            if (new AppPreferences(this.requireActivity()).isPunchedIn()) {
               this.punchOut();
               return;
            }

            this.punchIn();
         }
      } catch (ParseException e) {
         throw sneakyThrow(e);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding is assigned before onViewCreated runs and is used by every view update in this
      // class.
      this.binding = (DashboardNewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.dashboard_new_fragment, container, false);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cancels only the task currently held in refreshRunnable, so a pending fetchDashboard or
      // month-header update cannot reach the views after they are destroyed.
      this.handler.removeCallbacks(this.refreshRunnable);
      this.clearViewCache();
   }

   @Override
   public void onDayClick(int position) {
      try {
         // position indexes calendarDays; a tap that arrives before the grid is built, or with an
         // out-of-range position, throws and is only logged.
         this.updateSelectedDate(this.calendarDays.get(position).getDate());
      } catch (Exception e) {
         AssistHelper.companion.logException(e);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Re-reads the profile image and punch flag from preferences each time the fragment resumes,
      // so values written while it was in the background show up.
      this.refreshPunchStatus();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Tags later crash reports with the stored company name and email.
      FirebaseCrashlytics.getInstance().setCustomKey("Company Name", new AppPreferences(this.requireActivity()).getCompanyName());
      FirebaseCrashlytics.getInstance().setCustomKey("Email", new AppPreferences(this.requireActivity()).getEmail());
      // Created directly through NewInstanceFactory rather than through a ViewModelStore, so each
      // view creation gets a fresh view model.
      this.viewModel = new ViewModelProvider.NewInstanceFactory().create(DashboardViewModel.class);
      String userNameTemplate = this.getResources().getString(R.string.dashboard_username_concat);
      Object[] userNameArgs = new Object[2];
      userNameArgs[0] = new AppPreferences(this.requireActivity()).getFirstName();
      userNameArgs[1] = new AppPreferences(this.requireActivity()).getLastName();
      this.binding.txtUserName.setText(String.format(userNameTemplate, userNameArgs));
      this.binding.txtUserRole.setText(new AppPreferences(this.requireActivity()).getRoleName());
      this.binding.btnSchedule.setText(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_SCHEDULE"));
      this.binding.btnTicket.setText(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_TICKET"));
      // The initial switch state matches the btn_schedule branch of onClick and the default
      // selectedType.
      this.binding.btnSchedule.setSelected(true);
      this.binding.btnTicket.setSelected(false);
      this.binding.btnTicket.setBackgroundResource(0);
      this.binding.btnSchedule.setBackgroundResource(R.drawable.new_switch_bg_gradient);
      this.binding.btnSchedule.setOnClickListener(this);
      this.binding.btnTicket.setOnClickListener(this);
      this.binding.clUser.setOnClickListener(this);
      this.binding.clPunchStatus.setOnClickListener(this);
      this.binding.txtValueNew.setOnClickListener(this);
      this.binding.txtValueInProgress.setOnClickListener(this);
      this.binding.txtValueOverdue.setOnClickListener(this);
      this.binding.txtNew.setText(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_NEW"));
      this.binding.txtInProgress.setText(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_IN_PROGRESS"));
      this.binding.txtOverdue.setText(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_OVERDUE"));
      this.binding.ivNotification.setOnClickListener(this);
      this.binding.singleRowCalendar.txtMonthName.setOnClickListener(this);
      this.binding.singleRowCalendar.btnPrevMonth.setOnClickListener(this);
      this.binding.singleRowCalendar.btnNextMonth.setOnClickListener(this);
      this.setupToolbar();
      this.refreshPunchStatus();
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         UpdateChecker.checkForUpdate(activity);
         // When the stored load flag is 1, dashboard loading is skipped; the tiles and month
         // header are then never filled here, and the month arrows stay inert.
         if (new AppPreferences(activity).getDashboardLoadFlag() != 1) {
            // The Handler is bound to the thread running onViewCreated, the main thread, so the
            // task runs there one second later. It is stored in refreshRunnable so onDestroyView
            // can cancel it.
            this.handler = new Handler();
            this.refreshRunnable = new Runnable() {
               @Override
               public void run() {
                  DashboardFragment.this.fetchDashboard();
               }
            };
            this.handler.postDelayed(this.refreshRunnable, 1000L);
         }
      }

   }

   /**
    * Formats the date as day, full month name and year in the default locale; populateCalendar
    * compares these strings, so two dates match only when they fall on the same calendar day.
    */
   public final String formatFullDate(Date date) {
      SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
      return sdf2.format(date);
   }

   /**
    * Handles a tap on a grid day. It sets the caption to the localized date label plus the day,
    * builds a day code from a two-digit day, two-digit month and four-digit year joined by
    * hyphens, and replaces the list with one filtered to that day. Does nothing while detached
    * from an activity.
    */
   private final void updateSelectedDate(Date date) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         String selectedDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
         String template = this.getResources().getString(R.string.dashboard_string_concat);
         Object[] args = new Object[2];
         args[0] = AssistHelper.companion.getLocalizedString(activity, "ASSIST_DATE");
         args[1] = selectedDate;
         this.binding.tvSelectedStatus.setText(String.format(template, args));
         String dayCode = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
         Fragment fragment;
         // A selectedType other than these two cases shows no fragment, but the first-load check
         // below still runs.
         switch (this.selectedType) {
            case "schedule":
               // Schedule lists branch on isAnyRestrictedRole, while ticket lists below branch on
               // isRestrictedRole; in each case the matching local store is cleared before the new
               // list fragment is created.
               if (!AssistHelper.companion.isAnyRestrictedRole(activity)) {
                  InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(activity);
                  if (database != null) {
                     TicketDao dao = database.ticketDao();
                     if (dao != null) {
                        dao.clearSchedules();
                     }
                  }

                  fragment = ScheduleListFragment.Companion.newInstance(0, "", dayCode, "", false);
               } else {
                  TaskActions.companion.clearLocalTasks(this.requireActivity());
                  fragment = TaskListFragment.Factory.newInstance(0, "", dayCode, false, "");
               }

               this.showFragment(fragment);
               break;
            case "ticket":
               if (AssistHelper.companion.isRestrictedRole(activity)) {
                  TicketRules.companion.clearCachedTickets(activity);
                  fragment = TicketListFragment.Companion.newInstance(0, "", dayCode, false, "");
               } else {
                  TicketRules.companion.clearAllCache(activity);
                  fragment = TicketsListFragment.Companion.newInstance(0, 0, dayCode, "", false, "");
               }

               this.showFragment(fragment);
               break;
         }

         // The mobile verification dialog is only offered on the first day selection.
         if (this.firstLoad) {
            if (AssistHelper.companion.isMobileVerificationRequired(activity)) {
               // The dialog is built from the stored contact number and verification status and is
               // added through the child fragment manager under the tag "Mobile Verification".
               MobileVerificationDialog dialog = MobileVerificationDialog.Factory.newInstance(new AppPreferences(activity).getContactNo(), new AppPreferences(activity).getContactVerifyStatus());
               FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
               transaction.add(dialog, "Mobile Verification");
               transaction.commit();
            }

            this.firstLoad = false;
         }
      }

   }

   /**
    * Builds a six-week grid around the month of date and hands it, with the server's calendarData,
    * to a new pager adapter. On an "initial" load it then scrolls to today and opens the New list.
    */
   private final void populateCalendar(Date date, JSONObject calendarData, String loadType) {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTime(date);
      // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so every grid day starts
      // at midnight; field 5 is DAY_OF_MONTH, which moves the date to the 1st.
      calendar1.set(11, 0);
      calendar1.set(12, 0);
      calendar1.set(13, 0);
      calendar1.set(14, 0);
      calendar1.set(5, 1);
      // Start the grid on the first day of the week containing the 1st of the month.
      calendar1.add(5, -(calendar1.get(7) - 1));
      this.calendarDays = new ArrayList<>();

      // 42 cells make six weeks. The worst case is a 31-day month whose 1st is a Saturday: 6
      // leading days plus 31 gives 37 cells, so every day of the month fits.
      while (this.calendarDays.size() < 42) {
         this.calendarDays.add(new CalendarModel(calendar1.getTime()));
         calendar1.add(5, 1);
      }

      // A new adapter replaces the previous one on every call and shares the child fragment
      // manager.
      this.calendarAdapter = new CalendarPagerAdapter(this.getChildFragmentManager(), this.calendarDays, date, calendarData, this);
      this.binding.singleRowCalendar.rvCalendar.setAdapter(this.calendarAdapter);
      if ("initial".equals(loadType)) {
         int todayIndex = 0;
         // Today is found by comparing formatted dates; if today is not in the grid, todayIndex
         // stays 0 and the first page is used.
         for (CalendarModel day : this.calendarDays) {
            String dayText = this.formatFullDate(day.getDate());
            if (dayText.equals(this.formatFullDate(Calendar.getInstance().getTime()))) {
               todayIndex = this.calendarDays.indexOf(day);
            }
         }

         try {
            // The page is the day index divided by 14, so today at index 30 selects page 2.
            // Failures are only logged so that the list below still opens.
            this.binding.singleRowCalendar.rvCalendar.setCurrentItem(todayIndex / 14, true);
         } catch (Exception e) {
            AssistHelper.companion.logException(e);
         }

         String template = this.getResources().getString(R.string.dashboard_string_concat);
         Object[] args = new Object[2];
         args[0] = AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_NEW");
         args[1] = this.binding.txtValueNew.getText().toString();
         this.binding.tvSelectedStatus.setText(String.format(template, args));
         // An initial load always resets the caption and the list to the New (status 1) view for
         // the current type.
         this.openListFragment(this.selectedType, 1);
      }

   }

   /**
    * Requests calendar events for the current type and the month of date, writes the full month
    * name into the header, and rebuilds the grid when the view model's LiveData emits. Each call
    * registers another observer tied to the view lifecycle.
    */
   private final void fetchCalendarEvents(final Date date, final String loadType) {
      try {
         // No request is made when defaultIfEmpty turns the header text into "--".
         if ("--".equals(AppHelper.companion.defaultIfEmpty(this.binding.singleRowCalendar.txtMonthName.getText().toString()))) {
            return;
         }

         JSONObject request = new JSONObject();
         if (this.selectedType == "schedule") {
            request.put("eventmgmttype", 2);
         } else {
            request.put("eventmgmttype", 1);
         }

         request.put("day_state", 3);
         // The title is sent and written only when the header already has text. Later calls switch
         // the header from setCurrentMonthHeader's short month name to the full one.
         if (!"".equals(this.binding.singleRowCalendar.txtMonthName.getText().toString())) {
            String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
            request.put("calendartitle", title);
            this.binding.singleRowCalendar.txtMonthName.setText(title);
         }

         Context context = this.getContext();
         if (context != null) {
            this.viewModel.getCalendarEvents(context, request).observe(this.getViewLifecycleOwner(), new Observer<JSONObject>() {
               @Override
               public void onChanged(JSONObject response) {
                  // A null emission is ignored, leaving the current grid in place.
                  if (response == null) {
                     return;
                  }

                  try {
                     // A response without a "response" object still redraws the grid, with an
                     // empty event object, and the error is logged.
                     JSONObject calendarDataJSON = response.getJSONObject("response");
                     DashboardFragment.this.populateCalendar(date, calendarDataJSON, loadType);
                  } catch (Exception e) {
                     DashboardFragment.this.populateCalendar(date, new JSONObject(), loadType);
                     AssistHelper.companion.logException(e);
                  }
               }
            });
         }
      } catch (JSONException e) {
         // A JSONException from building the request is rethrown unchecked.
         throw sneakyThrow(e);
      }

   }

   /**
    * Loads the dashboard counts from an endpoint chosen by role, then chains the month-header
    * update. Does nothing when no context is attached.
    */
   private final void fetchDashboard() {
      Context context = this.getContext();
      if (context != null) {
         String url;
         if (AssistHelper.companion.isAnyRestrictedRole(this.requireContext())) {
            url = ApiUrls.companion.getInstance(false, context).getServiceEngineerDashboard();
         } else {
            url = ApiUrls.companion.getInstance(false, context).getDashboardIndex();
         }

         this.viewModel.getDashboard(context, new JSONObject(), url).observe(this.getViewLifecycleOwner(), new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject response) {
               try {
                  // The payload is kept for later schedule/ticket switches, and schedule counts
                  // are shown whenever it arrives.
                  DashboardFragment.this.dashboardData = response.getJSONObject("response");
                  DashboardFragment.this.updateScheduleCounts(DashboardFragment.this.dashboardData);
                  // refreshRunnable now holds the header task instead of the fetchDashboard task,
                  // so onDestroyView cancels whichever one is still pending.
                  DashboardFragment.this.refreshRunnable = new Runnable() {
                     @Override
                     public void run() {
                        DashboardFragment.this.setCurrentMonthHeader();
                     }
                  };
                  DashboardFragment.this.handler.postDelayed(DashboardFragment.this.refreshRunnable, 1000L);
               } catch (JSONException e) {
                  throw sneakyThrow(e);
               }
            }
         });
      }

   }

   /**
    * Writes today's short month name and year into the header, which lets fetchCalendarEvents send
    * a calendar title, then starts an initial calendar load for today.
    */
   private final void setCurrentMonthHeader() {
      Date today = Calendar.getInstance().getTime();
      String month = new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(today);
      this.binding.singleRowCalendar.txtMonthName.setText(month);
      this.fetchCalendarEvents(today, "initial");
   }

   /**
    * Profile image URL is the image base URL followed by the stored image path. The punch control
    * shows only while the feature is active.
    */
   private final void refreshPunchStatus() {
      // Returns without changing anything while the fragment is detached.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         String imageUrl = ApiUrls.companion.getInstance(false, this.requireActivity()).getEmptyPath();
         imageUrl = imageUrl + new AppPreferences(this.requireActivity()).getProfileImage();
         ImageUtils.loadImage(imageUrl, this.binding.ivUserImage);
         if (AssistHelper.companion.isFeatureActive(activity)) {
            this.binding.clPunchStatus.setVisibility(View.VISIBLE);
            // The label and icon name the action the next tap will take: punch out while punched
            // in, punch in otherwise.
            if (new AppPreferences(activity).isPunchedIn()) {
               this.binding.txtPunchStatus.setText(AssistHelper.companion.getLocalizedString(activity, "ASSIST_PUNCH_OUT"));
               this.binding.ivPunchStatus.setImageResource(R.drawable.punch_out);
            } else {
               this.binding.txtPunchStatus.setText(AssistHelper.companion.getLocalizedString(activity, "ASSIST_PUNCH_IN"));
               this.binding.ivPunchStatus.setImageResource(R.drawable.punch_in);
            }
         } else {
            this.binding.clPunchStatus.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Sends the location coordinates and address from the location base class. On success it toasts
    * the localized server message, stores the punched-in flag and the attendance and
    * attendance-log ids that punchOut later sends back, then redraws the punch control.
    */
   private final void punchIn() {
      try {
         JSONObject request = new JSONObject();
         request.put("punch_in_lat", this.getLatitude());
         request.put("punch_in_lang", this.getLongitude());
         request.put("punch_in_location", this.getAddress());
         this.viewModel.punchIn(this.requireActivity(), request).observe(this.getViewLifecycleOwner(), new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject response) {
               if (response == null) {
                  return;
               }

               try {
                  Context toastContext = DashboardFragment.this.requireActivity();
                  Context localeContext = DashboardFragment.this.requireActivity();
                  String message = response.getJSONObject("response").getString("message");
                  // The server message is used as a key for getLocalizedString before being shown.
                  AppHelper.companion.showToast(toastContext, AssistHelper.companion.getLocalizedString(localeContext, message));
                  new AppPreferences(DashboardFragment.this.requireActivity()).setPunchedIn(true);
                  // These stored ids are the only link between a punch-in and its later punch-out;
                  // punchOut reads them back from preferences.
                  new AppPreferences(DashboardFragment.this.requireActivity()).setAttendanceId(response.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_id"));
                  new AppPreferences(DashboardFragment.this.requireActivity()).setAttendanceLogId(response.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_log_id"));
                  DashboardFragment.this.refreshPunchStatus();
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
    * Sends the location plus the attendance ids saved by punchIn; on success it toasts the
    * localized message and clears the punched-in flag. The stored ids stay in preferences until
    * the next punch-in overwrites them.
    */
   private final void punchOut() {
      try {
         JSONObject request = new JSONObject();
         request.put("punch_out_lat", this.getLatitude());
         request.put("punch_out_lang", this.getLongitude());
         request.put("punch_out_location", this.getAddress());
         request.put("users_attendance_id", new AppPreferences(this.requireActivity()).getAttendanceId());
         request.put("users_attendance_log_id", new AppPreferences(this.requireActivity()).getAttendanceLogId());
         this.viewModel.punchOut(this.requireActivity(), request).observe(this.getViewLifecycleOwner(), new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject response) {
               if (response == null) {
                  return;
               }

               try {
                  Context toastContext = DashboardFragment.this.requireActivity();
                  Context localeContext = DashboardFragment.this.requireActivity();
                  String message = response.getJSONObject("response").getString("message");
                  AppHelper.companion.showToast(toastContext, AssistHelper.companion.getLocalizedString(localeContext, message));
                  new AppPreferences(DashboardFragment.this.requireActivity()).setPunchedIn(false);
                  DashboardFragment.this.refreshPunchStatus();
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
    * Replaces whatever is in content_frame with fragment. commit only schedules the change, so the
    * new fragment is not attached yet when this returns.
    */
   private final void showFragment(Fragment fragment) {
      FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
      transaction.replace(R.id.content_frame, fragment);
      transaction.commit();
   }

   /**
    * Opens the list for type filtered by status (1 New, 2 In Progress, 3 Overdue from the tile
    * taps). It uses the same role checks and cache clearing as updateSelectedDate, but passes no
    * day code and true where the day list passes false. An unknown type returns without a change.
    */
   private final void openListFragment(String type, int status) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         Fragment fragment;
         switch (type) {
            case "schedule":
               if (!AssistHelper.companion.isAnyRestrictedRole(activity)) {
                  InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(activity);
                  if (database != null) {
                     TicketDao dao = database.ticketDao();
                     if (dao != null) {
                        dao.clearSchedules();
                     }
                  }

                  fragment = ScheduleListFragment.Companion.newInstance(status, "", "", "", true);
               } else {
                  TaskActions.companion.clearLocalTasks(this.requireActivity());
                  fragment = TaskListFragment.Factory.newInstance(status, "", "", true, "");
               }
               break;
            case "ticket":
               if (AssistHelper.companion.isRestrictedRole(activity)) {
                  TicketRules.companion.clearCachedTickets(activity);
                  fragment = TicketListFragment.Companion.newInstance(status, "", "", true, "");
               } else {
                  TicketRules.companion.clearAllCache(activity);
                  fragment = TicketsListFragment.Companion.newInstance(status, 0, "", "", true, "");
               }
               break;
            default:
               return;
         }

         this.showFragment(fragment);
      }
   }

   /**
    * Fills the three tiles from the ticket object's new, inprogress and overdue counts. A missing
    * key throws and is logged, leaving that tile and the ones after it at their previous values;
    * with only "new" present, just the New tile changes.
    */
   private final void updateTicketCounts(JSONObject data) {
      try {
         String template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueNew.setText(String.format(template, data.getJSONObject("ticket").getInt("new")));
         template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueInProgress.setText(String.format(template, data.getJSONObject("ticket").getInt("inprogress")));
         template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueOverdue.setText(String.format(template, data.getJSONObject("ticket").getInt("overdue")));
      } catch (Exception e) {
         AssistHelper.companion.logException(e);
      }

   }

   /**
    * Same as updateTicketCounts, but reads the schedule object, with the same partial-update
    * behaviour on a missing key.
    */
   private final void updateScheduleCounts(JSONObject data) {
      try {
         String template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueNew.setText(String.format(template, data.getJSONObject("schedule").getInt("new")));
         template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueInProgress.setText(String.format(template, data.getJSONObject("schedule").getInt("inprogress")));
         template = this.getResources().getString(R.string.integer_concat);
         this.binding.txtValueOverdue.setText(String.format(template, data.getJSONObject("schedule").getInt("overdue")));
      } catch (Exception e) {
         AssistHelper.companion.logException(e);
      }

   }

   /**
    * Sets the localized dashboard title and swaps titles as the app bar collapses or expands.
    */
   private final void setupToolbar() {
      this.binding.toolbar.setTitle(AssistHelper.companion.getLocalizedString(this.requireActivity(), "ASSIST_DASHBOARD"));
      this.binding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {
         @Override
         public void onOffset(AppBarStateListener.AppBarState state, float offset) {
            // Only collapse/expand transitions matter here.
         }

         @Override
         public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state) {
            // Collapsing shows the title on the collapsing toolbar, and expanding clears both
            // titles; states in between leave the titles unchanged.
            if (state == AppBarStateListener.AppBarState.COLLAPSED) {
               DashboardFragment.this.binding.collapsingToolbar.setTitle(AssistHelper.companion.getLocalizedString(DashboardFragment.this.requireActivity(), "ASSIST_DASHBOARD"));
            } else if (state == AppBarStateListener.AppBarState.EXPANDED) {
               DashboardFragment.this.binding.collapsingToolbar.setTitle("");
               DashboardFragment.this.binding.toolbar.setTitle("");
            }

         }
      });
   }

   // Rethrows checked exceptions unchanged without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception object propagates as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
      // that path as ending.
      throw (T) thrown;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Each call returns a new fragment with an empty argument bundle.
       */
      public final DashboardFragment newInstance() {
         DashboardFragment fragment = new DashboardFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }
   }
}
