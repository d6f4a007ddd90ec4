package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Rewrites the time and date views on each broadcast it is registered for.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

	private TimeAndDateSetter timeAndDateSetter;

	public TimeChangeReceiver(TextView tvTime, TextView tvDate) {
		timeAndDateSetter = new TimeAndDateSetter(tvTime, tvDate);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not read; any broadcast this receiver is registered for just refreshes
		// both views.
		timeAndDateSetter.setTimeAndDate();
	}
}
