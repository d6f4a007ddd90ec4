/*
 * Formats the current time as 24-hour HH:MM and the date as weekday, day of month and month name,
 * and writes them to the two given text views; the names come from the English tables whatever the
 * locale.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeAndDateSetter {

	private TextView tvTime;
	private TextView tvDate;
	/**
	 * Indexed by DAY_OF_WEEK minus one, because Calendar counts Sunday as 1 and Saturday as 7.
	 */
	private String days[] = new String[] { "Sunday", "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * Indexed directly by Calendar.MONTH, which counts January as 0.
	 */
	private String months[] = new String[] { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };

	public TimeAndDateSetter(TextView textViewTime, TextView textViewDate) {
		tvTime = textViewTime;
		tvDate = textViewDate;
	}

	public void setTimeAndDate() {
		// Does nothing if either view is null.
		if (tvTime != null && tvDate != null) {

			Calendar mCal = Calendar.getInstance(Locale.getDefault());
			int hours = mCal.get(Calendar.HOUR_OF_DAY);
			int minutes = mCal.get(Calendar.MINUTE);
			String day = days[mCal.get(Calendar.DAY_OF_WEEK) - 1];
			int date = mCal.get(Calendar.DATE);
			String month = months[mCal.get(Calendar.MONTH)];
			String hour = "";
			String minut = "";
			// Single digits get a leading zero, e.g. 9:05 on Tuesday 4 March gives "09:05" and
			// "Tuesday, 4 March".
			if (hours < 10) {
				hour += "0";
			}
			hour += hours + ":";

			if (minutes < 10) {
				minut += "0";
			}
			minut += minutes;
			String time = hour + minut;
			String txtDate = day + ", " + date + " " + month;
			tvTime.setText(time);
			tvDate.setText(txtDate);

		}
	}

}
