/*
 * Shows the lock screen as a system-alert overlay added through WindowManager above the keyguard,
 * with the activity's own window given the same attributes. onCreate inflates the layout into that
 * overlay and picks the background from a bundled drawable or the in-memory gallery bitmap. It
 * also registers signal-strength and call-state listeners and starts a roughly one-second loop
 * that refreshes the signal and battery icons. A two-page ViewPager holds the PIN keypad
 * (NumberClass) and a SliderClass page, opening on the latter. onDestroy must undo the overlay,
 * both listeners and the handler loop that onCreate set up.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.zipper.LockScreenService;

import java.util.ArrayList;
import java.util.List;

public class MainActivityLock extends Activity {

	private SharedPreferences sharedPreferences;


	RelativeLayout wrapperView;
	WindowManager winMan;
	RelativeLayout slideLayout;

	static final int picture = 0;

	Signal signalclass;
	/**
	 * Static, so these fields point at the views of the most recently created instance; each
	 * onCreate reassigns them.
	 */
	public static ImageView signal;
	TextView batteryPercentage;
	String imageUri;
	public static ImageView batteryLevel;
	/**
	 * Bundled backgrounds indexed by the stored background position; there are 27 entries, so an
	 * index outside 0..26 throws ArrayIndexOutOfBoundsException in onCreate.
	 */
	public static int[] bgs_ad = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
			R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11,
			R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15
			, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19,
			R.drawable.bg20, R.drawable.bg21, R.drawable.bg22,
			R.drawable.bg23, R.drawable.bg24, R.drawable.bg25,R.drawable.bg26, R.drawable.bg27};

	int count = 0;
	public static ImageView backGround = null;

	/**
	 * Last GSM signal strength reported by Signal; it starts at 0, so the lowest icon shows until
	 * the first callback arrives.
	 */
	int signalValue;

	Intent intent;
	PhoneListner listner;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is attached, so it runs before
		// everything else.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// System-alert type puts the view above other apps and needs the overlay permission,
		// without which addView fails; the flags show it over the lock screen and dismiss the
		// keyguard where possible.
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,

				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|           // Dismiss keyguard if possible
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|           // Show over lockscreen
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT

		);


		winMan = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wrapperView = new RelativeLayout(getBaseContext());


		this.getWindow().setAttributes(localLayoutParams);

		// The layout is inflated into wrapperView rather than set as content, so every
		// findViewById below has to go through wrapperView.
		View.inflate(this, R.layout.activity_mainlock, wrapperView);
		winMan.addView(wrapperView, localLayoutParams);


		slideLayout = wrapperView.findViewById(R.id.rl_slide);
		batteryPercentage = wrapperView.findViewById(R.id.tvBatteryPercentage);
		batteryLevel = wrapperView.findViewById(R.id.imgBattery);
		signal = wrapperView.findViewById(R.id.imgSignal);
		backGround = wrapperView.findViewById(R.id.imgBackground);

		sharedPreferences = this.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);

		imageUri = sharedPreferences.getString("imageUri", null);

		// True selects a bundled drawable by stored index; false uses
		// Constants.selectedGALLERYIMAGES straight from memory.
		if (PreferenceData.getCHECKWALLPAPER_TYPE(this))
		{

			int position = PreferenceData.getPositionBackgroundFlag(getBaseContext());
			Bitmap bm = BitmapFactory.decodeResource(getResources(), bgs_ad[position]);
			backGround.setImageBitmap(bm);

		}
		else {

			backGround.setImageBitmap(Constants.selectedGALLERYIMAGES);
		}
		signalclass = new Signal();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(signalclass, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		// The first icon refresh is posted with a delay, so the signal icon updates about a second
		// after onCreate, while batteryLevel below runs at once.
		changeDateTime();
		batteryLevel();
		listner = new PhoneListner();
		telephonyManager.listen(listner, PhoneStateListener.LISTEN_CALL_STATE);

		MyPagerAdapter adapter = new MyPagerAdapter(this);

		ViewPager myPager = wrapperView.findViewById(R.id.myViewPager);

		myPager.setAdapter(adapter);

		// Index 1 is the SliderClass page, so the keypad at index 0 is one swipe away.
		myPager.setCurrentItem(1);

	}

	private void batteryLevel() {

		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver returns the sticky battery intent without registering anything, so there
		// is nothing to unregister; a missing level extra reads as 0.
		Intent intent = registerReceiver(null, batteryFilter);

		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		// Charging state comes from a stored preference rather than from the battery intent; the
		// default true shows the charging icon.
		boolean batteryCharge = sharedPreferences.getBoolean("Batterystatus",true);

		batteryPercentage.setText(level + " % ");


		if (batteryCharge) {
			batteryLevel.setBackgroundResource(R.drawable.charging2);

		}


		if(!batteryCharge){

			// Buckets: below 20 gives the minimum icon, 20–60 half, 61–90 quarter, above 90 full.
			// For example, level 45 passes only the 40–60 test and gets half2.
			if (level < 20) {
				batteryLevel.setBackgroundResource(R.drawable.quarter_minimum);

			}
			if (level >= 20 && level <= 40) {
				batteryLevel.setBackgroundResource(R.drawable.half2);

			}
			if (level > 40 && level <= 60) {
				batteryLevel.setBackgroundResource(R.drawable.half2);
			}

			if (level > 60 && level <= 80) {
				batteryLevel.setBackgroundResource(R.drawable.quater2);

			}

			if (level > 80 && level <= 90) {
				batteryLevel.setBackgroundResource(R.drawable.quater2);

			}

			if (level > 90) {
				batteryLevel.setBackgroundResource(R.drawable.full3);

			}
		}
	}

	/**
	 * Re-posts itself every 999 ms from inside the runnable, so signal and battery icons refresh
	 * about once a second until onDestroy removes it.
	 */
	private void changeDateTime() {

		// Each pass replaces the handler field with a new Handler that holds the only pending
		// post, so onDestroy's removeCallbacksAndMessages reaches it.
		handler = new Handler();
		int delay = 999;
		handler.postDelayed(new Runnable() {
			public void run() {

				// getGsmSignalStrength reports 0–31 ASU or 99 when unknown; 99 lands in the >25
				// branch. For example, 18 passes only the 15–20 test and shows signal3.
				if (signalValue < 5) {
					signal.setBackgroundResource(R.drawable.signal1);
				}

				if (signalValue >= 5 && signalValue <= 15) {
					signal.setBackgroundResource(R.drawable.signal2);

				}

				if (signalValue > 15 && signalValue <= 20) {
					signal.setBackgroundResource(R.drawable.signal3);

				}
				if (signalValue > 20 && signalValue <= 25) {
					signal.setBackgroundResource(R.drawable.signal4);

				}
				if (signalValue > 25) {
					signal.setBackgroundResource(R.drawable.signal5);

				}

				batteryLevel();
				changeDateTime();

			}
		}, delay);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onResume() {

		// Runs on every resume; startService on an already running service just delivers another
		// start command.
		intent = new Intent(this, LockScreenService.class);
		this.startService(intent);

		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();


		// When another package's task is on top, this instance finishes and a fresh copy is
		// launched in a new task.
		if (isApplicationSentToBackground(this)){
			finish();
			Intent i = new Intent(this,MainActivityLock.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

		super.onPause();

	}

	@Override
	public boolean onKeyDown(int KEYCODE, KeyEvent event) {

		// Both paths return true, so every key-down event delivered here is consumed, including
		// back.
		switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_HOME:
				return true;


		}
		return true;
	}


	private class PhoneListner extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing or off-hook finishes the activity, whose onDestroy removes the overlay; idle
			// starts LockScreenService again.
			switch (state) {

				case TelephonyManager.CALL_STATE_OFFHOOK:
					finish();
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					finish();
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					intent = new Intent(getBaseContext(), LockScreenService.class);
					startService(intent);
					break;
				default:
					break;
			}
			super.onCallStateChanged(state, incomingNumber);

		}
	}


	class MyPagerAdapter extends PagerAdapter {
		/**
		 * Both pages are built once and reused; adding a view that still has a parent throws, so
		 * destroyItem must remove a page before instantiateItem adds it again.
		 */
		ArrayList<RelativeLayout> views = new ArrayList<>();

		public MyPagerAdapter(Context context) {

			views.add(new NumberClass(MainActivityLock.this));
			views.add(new SliderClass(MainActivityLock.this));
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((RelativeLayout) view);
		}

		@Override
		public void finishUpdate(View view) {
		}

		@Override
		public int getCount() {
			return views.size();

		}

		@Override
		public Object instantiateItem(View view, int position) {
			View view1 = views.get(position);
			((ViewPager) view).addView(view1);

			return view1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches because instantiateItem returns the page view itself as the key object.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View view) {
		}
	}

	/**
	 * Compares the base activity of the most recent task with this package; any exception yields
	 * false. From Android 5.0, getRunningTasks reports mainly the caller's own tasks.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningProcesses = am.getRunningTasks(1);

			if (!runningProcesses.isEmpty()) {
				ComponentName topActivity = runningProcesses.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}

		} catch (Exception e) {
			e.toString();
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the refresh loop so no runnable touches the views after teardown.
		handler.removeCallbacksAndMessages(null);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(signalclass, PhoneStateListener.LISTEN_NONE);
		telephonyManager.listen(listner, PhoneStateListener.LISTEN_NONE);
		// The overlay is not part of the activity window, so without removeView it would stay on
		// screen after the activity ends.
		winMan.removeView(wrapperView);

		wrapperView.removeAllViews();

	}

	private class Signal extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			// Only stored here; the refresh loop turns it into an icon on its next pass.
			signalValue = signalStrength.getGsmSignalStrength();

			super.onSignalStrengthsChanged(signalStrength);
		}
	}

}
