package com.symera.innomaint.feature.appointment.activity;

import android.view.View;

import com.symera.innomaint.feature.utils.calendar.adapter.MonthPagerAdapter;

import java.util.Date;

// Stores the date picked in the month pager as the only selected appointment date.
public final class DateSelectedHandler implements MonthPagerAdapter.OnDateClickListener {
   /**
    * Package-private, so only classes in this package can create it.
    */
   DateSelectedHandler() {
   }

   @Override
   public void onDateClick(View view, int listPos, Date date) {
      AppointmentReqActivity.Companion companion = AppointmentReqActivity.Companion;
      Date[] dates = new Date[]{date};
      companion.setDates(dates);
   }
}
