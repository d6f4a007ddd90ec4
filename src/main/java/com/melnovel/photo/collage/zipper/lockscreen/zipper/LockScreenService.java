package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.MainActivityLock;

/**
 * Brings up the locks when the screen goes off, while the "isEnabled" setting is on. The zipper is
 * started last, so it lies over the PIN lock: unzip first, then the PIN.
 */
public class LockScreenService extends Service {

	/**
	 * The setting is read on every screen-off, so turning it off takes effect without restarting
	 * the service.
	 */
	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (PreferenceManager.getDefaultSharedPreferences(LockScreenService.this)
					.getBoolean("isEnabled", false)) {
				Intent lock = new Intent(LockScreenService.this, MainActivityLock.class);
				// A service has no task of its own, so starting an activity from it needs
				// NEW_TASK.
				lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lock);

				Intent zipper = new Intent(LockScreenService.this, ZipperLockActivity.class);
				zipper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(zipper);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Screen-off reaches only receivers registered at runtime, so the locks appear only while
		// this service is alive.
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started, never bound.
		return null;
	}
}
