/*
 * Runs the lock screen. onCreate adds the inflated layout to the WindowManager as a system-alert
 * overlay shown over the keyguard, and fills it with a saved collage image, a banner ad, the time
 * and date, and the first zipper frame. A touch listener drives the unlock: a press in the top
 * third of the middle fifth of the zipper view starts a drag, each move picks one of ten frames
 * from the finger's height, and lifting after the last frame finishes the activity. A minute-tick
 * receiver keeps the clock current, and a call-state listener closes the lock during calls and
 * opens a new one afterwards.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.PreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZipperLockActivity extends Activity {
	/**
	 * Static, so it holds the collage layout of the most recently created lock screen.
	 */
	public static RelativeLayout zipimage;
	private ImageView zipImageView;
	float heightyyy;
	TextView tvTime;
	TextView tvDate;
	WindowManager winMan;
	RelativeLayout wrapperView;
	BitmapDrawable collageDrawable;
	/**
	 * Set on every touch event from the zipper view's size, not the screen's, so the hit ranges
	 * follow the view's layout.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Bounds of the middle fifth of the view width; integer division drops the remainder before
	 * multiplying, e.g. width 1080 gives 216 per fifth, so 432 to 648.
	 */
	private int mStartWidthRange;
	private int mEndWidthRange;
	private LinearLayout adLayout;
	private AdView adview;
	private TimeChangeReceiver timeChangeReceiver;
	private PhoneStateListener phoneStateListener;
	private Handler handler;

	/**
	 * Both frame tables must hold exactly ten entries, because setZipImage and setUnzipImage map
	 * positions 0 to 9 and a frameNumber of 10 means fully open.
	 */
	private final int[] IMAGE_UNZIP = { R.drawable.zip1, R.drawable.zip2,
			R.drawable.zip3, R.drawable.zip4, R.drawable.zip5, R.drawable.zip6,
			R.drawable.zip7, R.drawable.zip8, R.drawable.zip9, R.drawable.zip10 };

	private final int[] UNZIP = { R.drawable.unzip_1, R.drawable.unzip_2,
			R.drawable.unzip_3, R.drawable.unzip_4, R.drawable.unzip_5,
			R.drawable.unzip_6, R.drawable.unzip_7, R.drawable.unzip_8,
			R.drawable.unzip_9, R.drawable.unzip_10 };

	/**
	 * Position p sets this to p + 1, so it reaches 10 only when the bottom band's frame is shown;
	 * an earlier lift resets it.
	 */
	private int frameNumber = 0;
	/**
	 * True only while the current gesture began inside the start area; moves are ignored
	 * otherwise.
	 */
	private boolean isDownFromStart = false;
	/**
	 * Set when a call closes the lock; the call listener reads it to reopen the lock on idle, and
	 * onDestroy reads it to keep that listener registered.
	 */
	boolean callStateIdle = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows this window above the keyguard and dismisses a keyguard that needs no credential,
		// so the zipper screen is what the user sees on wake.
		int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, flags,
				PixelFormat.TRANSLUCENT);
		winMan = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		wrapperView = new RelativeLayout(getBaseContext());
		getWindow().setAttributes(params);

		// Inflates into wrapperView rather than with setContentView, so every later view lookup
		// goes through wrapperView.
		View.inflate(this, R.layout.activity_zipper_lock, wrapperView);

		// The overlay is added apart from the activity's own window, so onDestroy has to remove it
		// through this same WindowManager.
		winMan.addView(wrapperView, params);

		tvTime = wrapperView.findViewById(R.id.tvTime);
		tvDate = wrapperView.findViewById(R.id.tvDate);
		zipimage = wrapperView.findViewById(R.id.zipimage);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = wrapperView.findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());
		// Raised above its siblings so the zipper image does not cover the banner; visibility is
		// decided once, from the network state at creation.
		adLayout.bringToFront();
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		String mypath = PreferenceData.getImagePath(this);
		File myfile = new File(mypath);

		// A missing file keeps the layout's own background.
		try {
			if (myfile.exists()) {
				// The stream is closed before the drawable is set, so an IOException from opening
				// or closing is logged and leaves the background unchanged.
				FileInputStream fis = new FileInputStream(myfile);
				Bitmap b = BitmapFactory.decodeStream(fis);
				fis.close();
				collageDrawable = new BitmapDrawable(getResources(), b);
				zipimage.setBackgroundDrawable(collageDrawable);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// timeDate registers the tick receiver and fills the clock; changeDateTime creates the
		// handler that onDestroy stops, so it must run before any destroy.
		timeDate();
		changeDateTime();

		zipImageView = wrapperView.findViewById(R.id.zipImageView);
		// The ZIPPERBOOL preference picks the frame set, IMAGE_UNZIP when true and UNZIP
		// otherwise; the touch handler reads it again on each frame change so the two agree.
		if (PreferenceData.getZIPPERBOOL(this)) {
			zipImageView.setBackgroundResource(IMAGE_UNZIP[0]);
		} else {
			zipImageView.setBackgroundResource(UNZIP[0]);
		}

		new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				zipImageView.setBackgroundResource(IMAGE_UNZIP[msg.arg1]);
				frameNumber = msg.arg1;
				return false;
			}
		});

		zipImageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Sizes are read on each event because the view has no size until laid out, so
				// even the first touch sees real values.
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				mStartWidthRange = 2 * (mScreenWidth / 5);
				mEndWidthRange = 3 * (mScreenWidth / 5);
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:

					// Unlock only if the last frame was reached; otherwise frame 0 is shown again,
					// and the setter leaves frameNumber at 1.
					if (frameNumber >= 10) {
						frameNumber = 0;
						isDownFromStart = true;
						finish();
					} else {
						frameNumber = 0;
						if (PreferenceData.getZIPPERBOOL(ZipperLockActivity.this)) {
							setZipImage(0);
						} else {
							setUnzipImage(0);
						}
					}
					break;
				case MotionEvent.ACTION_DOWN:
					Log.e("event.getX()", event.getX() + "mStartWidthRange"
							+ mStartWidthRange + "mEndWidthRange"
							+ mEndWidthRange);

					// Start area is the top third of the height and strictly inside the width
					// band, e.g. on a 1080 by 1920 view y below 640 and x between 432 and 648.
					if (event.getY() < mScreenHeight / 3
							&& event.getX() > mStartWidthRange
							&& event.getX() < mEndWidthRange) {
						isDownFromStart = true;
					} else {
						isDownFromStart = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// A move outside the width band leaves the last frame and frameNumber as they
					// were.
					if (isDownFromStart && event.getX() > mStartWidthRange
							&& event.getX() < mEndWidthRange) {
						if (isDownFromStart) {
							// Ten equal bands down the view: with height 1920 each band is 192, so
							// y 1800 gives 9.375, position 9, the last frame and frameNumber 10; y
							// at or past the bottom gives 10 or more, which both setters ignore.
							final int position = (int) (event.getY() / (mScreenHeight / 10));
							if (PreferenceData.getZIPPERBOOL(ZipperLockActivity.this)) {
								setZipImage(position);
							} else {
								setUnzipImage(position);
							}
						}

					}
					break;
				default:
					break;
				}
				// Consuming every event, ACTION_DOWN included, is what lets the view receive the
				// MOVE and UP events of the same gesture.
				return true;
			}
		});

		phoneStateListener = new StateListener();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registering also reports the current call state at once; since callStateIdle starts
		// false, an initial IDLE opens nothing.
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	/**
	 * Closes the lock for a ringing or active call and opens a new one when the call ends;
	 * callStateIdle marks that a call took place. It outlives the closed lock until then, and
	 * stops listening once the new lock is opened.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (callStateIdle) {
					Intent i = new Intent(getBaseContext(),
							ZipperLockActivity.class);
					startActivity(i);

					callStateIdle = false;
					((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(this,
							PhoneStateListener.LISTEN_NONE);
				}

				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:

				// The flag is set before finish() because onDestroy reads it to decide whether to
				// unregister this listener.
				callStateIdle = true;
				finish();
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				callStateIdle = true;
				finish();
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}

	}

	/**
	 * Maps band index 0 to 9 to the IMAGE_UNZIP frame of the same index and sets frameNumber to
	 * index + 1; any other value changes nothing. Example: position 4 shows zip5 and sets
	 * frameNumber to 5.
	 */
	private void setZipImage(int position) {
		switch (position) {
		case 0:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[0]);
			frameNumber = 1;
			break;
		case 1:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[1]);
			frameNumber = 2;
			break;
		case 2:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[2]);
			frameNumber = 3;
			break;
		case 3:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[3]);
			frameNumber = 4;
			break;
		case 4:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[4]);
			frameNumber = 5;
			break;
		case 5:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[5]);
			frameNumber = 6;
			break;
		case 6:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[6]);
			frameNumber = 7;
			break;
		case 7:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[7]);
			frameNumber = 8;
			break;
		case 8:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[8]);
			frameNumber = 9;
			break;
		case 9:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[9]);
			frameNumber = 10;
			break;

		default:
			break;
		}
	}

	/**
	 * Same mapping as setZipImage over the UNZIP frames, e.g. position 9 shows unzip_10 and sets
	 * frameNumber to 10, the value that unlocks on lift.
	 */
	private void setUnzipImage(int position) {
		switch (position) {
		case 0:
			zipImageView.setBackgroundResource(UNZIP[0]);
			frameNumber = 1;
			break;
		case 1:
			zipImageView.setBackgroundResource(UNZIP[1]);
			frameNumber = 2;
			break;
		case 2:
			zipImageView.setBackgroundResource(UNZIP[2]);
			frameNumber = 3;
			break;
		case 3:
			zipImageView.setBackgroundResource(UNZIP[3]);
			frameNumber = 4;
			break;
		case 4:
			zipImageView.setBackgroundResource(UNZIP[4]);
			frameNumber = 5;
			break;
		case 5:
			zipImageView.setBackgroundResource(UNZIP[5]);
			frameNumber = 6;
			break;
		case 6:
			zipImageView.setBackgroundResource(UNZIP[6]);
			frameNumber = 7;
			break;
		case 7:
			zipImageView.setBackgroundResource(UNZIP[7]);
			frameNumber = 8;
			break;
		case 8:
			zipImageView.setBackgroundResource(UNZIP[8]);
			frameNumber = 9;
			break;
		case 9:
			zipImageView.setBackgroundResource(UNZIP[9]);
			frameNumber = 10;
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {

		// Removes the overlay view, which is not part of the activity window and so does not leave
		// with it.
		winMan.removeView(wrapperView);
		wrapperView.removeAllViews();
		// Stops the repeating chain; changeDateTime replaces the field on each run, so it holds
		// the Handler that posted the pending Runnable.
		handler.removeCallbacksAndMessages(null);
		// A lock closed for a call keeps its listener, which opens the next lock when the call ends.
		if (!callStateIdle) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
					phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// ACTION_TIME_TICK reaches only receivers registered in code; each register here is paired
		// with the unregister in onPause.
		registerReceiver(timeChangeReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));
		super.onResume();
	}

	@Override
	protected void onPause() {

		unregisterReceiver(timeChangeReceiver);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(final int keycode, KeyEvent event) {
		// Back is not passed to super.onKeyDown, so the activity's default back handling is not
		// started from this key-down.
		if (keycode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keycode, event);
		}
	}

	private void timeDate() {
		// setTextSize(float) takes scaled pixels.
		tvTime.setTextSize(30);
		tvDate.setTextSize(20);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_TIME_TICK);

		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);

		registerReceiver(timeChangeReceiver, intentFilter);

		TimeAndDateSetter tds = new TimeAndDateSetter(tvTime, tvDate);

		// Fills both views at once, because the first tick arrives only at the next minute
		// boundary.
		tds.setTimeAndDate();
	}

	private void changeDateTime() {
		// Reposts itself about every second, until onDestroy, but does no other work.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				changeDateTime();

			}
		}, 999);
	}

	/**
	 * Connected or still connecting counts as online; no active network counts as offline.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
