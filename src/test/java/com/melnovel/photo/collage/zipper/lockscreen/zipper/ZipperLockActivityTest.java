/*
 * Tests the zipper lock activity, whose layout, wrapperView, is attached to a window apart from
 * its content. A collage saved through PreferenceData becomes the background of the static
 * zipimage view, and the zipper's frame is identified by the drawable resource its background came
 * from. A drag from near the top to near the bottom of the zipper's middle strip unlocks, while
 * other drags do not. The time and date follow TIME_TICK broadcasts until the activity pauses. A
 * ringing call closes the lock, and the following idle state starts a new one. The banner shows
 * only while a network is active.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ZipperLockActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<ZipperLockActivity> start() {
		// NEW_TASK is added as it is when the lock service starts this activity.
		Intent intent = new Intent(app, ZipperLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return Robolectric.buildActivity(ZipperLockActivity.class, intent).setup();
	}

	private static int frameOf(View view) {
		// getCreatedFromResId returns the drawable resource the background was loaded from, so
		// frames are compared by resource id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** One touch gesture on the zipper, at fractions of its width and height. */
	private static void drag(View zipper, float x, float fromY, float toY) {
		// Fractions are scaled by the measured size, so the zipper must already be laid out, as
		// setup() ensures.
		float w = zipper.getWidth();
		float h = zipper.getHeight();
		long t = SystemClock.uptimeMillis();
		zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * w, fromY * h, 0));
		// The gesture jumps straight from start to end in one MOVE with no points in between.
		zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x * w, toY * h, 0));
		zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x * w, toY * h, 0));
	}

	@Test
	public void savedCollageShowsUnderTheZipperAndDraggingItDownUnlocks() throws Exception {
		File collage = new File(app.getFilesDir(), "collage.png");
		try (FileOutputStream out = new FileOutputStream(collage)) {
			// A 30 by 40 bitmap, so the width of 30 checked below can only come from this file.
			Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PreferenceData.setImagePath(app, collage.getPath());
		// With a saved collage and this flag set, the first frame is zip1; the test without them
		// sees unzip_1.
		PreferenceData.setZIPPERBOOL(app, true);

		ActivityController<ZipperLockActivity> controller = start();
		ZipperLockActivity activity = controller.get();
		// The layout is not the activity's content: it is attached only through the WindowManager.
		assertTrue(activity.wrapperView.isAttachedToWindow());

		// zipimage is static, so it is read from the class.
		assertEquals(30, ((BitmapDrawable) ZipperLockActivity.zipimage.getBackground()).getBitmap().getWidth());
		View zipper = activity.wrapperView.findViewById(R.id.zipImageView);
		assertEquals(R.drawable.zip1, frameOf(zipper));

		// A drag at half the width from 10% down to 95% of the height is enough to unlock.
		drag(zipper, 0.5f, 0.1f, 0.95f);
		assertTrue(activity.isFinishing());

		controller.destroy();
		// Idling lets the window removal that destroy started finish before the attachment check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.wrapperView.isAttachedToWindow());
		// Nothing of the closed lock is left to run, and a later call does not bring it back.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// In a live lock, ringing then idle starts a new lock, so null here shows the closed one
		// stopped listening.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void timeAndDateFollowTheClockUntilPaused() {
		ActivityController<ZipperLockActivity> controller = start();
		TextView time = controller.get().tvTime;
		TextView date = controller.get().tvDate;
		// The time is read from the clock twice, and either reading may match, so a minute
		// boundary crossed during the reads does not fail the test.
		String before = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
		String today = new SimpleDateFormat("EEEE, d MMMM", Locale.ENGLISH).format(new Date());
		String after = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
		assertTrue(time.getText().toString(),
				time.getText().toString().equals(before) || time.getText().toString().equals(after));
		assertEquals(today, date.getText().toString());

		// Clearing the text makes the refresh from the tick visible; five characters fits the
		// "HH:mm" form.
		time.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, time.getText().length());

		controller.pause();
		// After pause the tick no longer reaches the view, so the cleared text stays empty.
		time.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", time.getText().toString());
	}

	@Test
	public void withoutASavedCollageTheLayoutBackgroundAndPlainFramesStay() {
		ZipperLockActivity activity = start().get();
		// With no saved collage, the layout's own color background is left in place.
		assertTrue(ZipperLockActivity.zipimage.getBackground() instanceof ColorDrawable);
		assertEquals(R.drawable.unzip_1, frameOf(activity.wrapperView.findViewById(R.id.zipImageView)));
	}

	@Test
	public void aShortDragOrOneOutsideTheStripLeavesTheLock() {
		ZipperLockActivity activity = start().get();
		View zipper = activity.wrapperView.findViewById(R.id.zipImageView);

		// Reaching only half the height is too short: the lock stays and the frame stays unzip_1.
		drag(zipper, 0.5f, 0.1f, 0.5f);
		assertFalse(activity.isFinishing());
		assertEquals(R.drawable.unzip_1, frameOf(zipper));

		// A drag at 10% of the width is outside the strip, and a drag that starts at half the
		// height starts too low; neither unlocks.
		drag(zipper, 0.1f, 0.1f, 0.95f);
		assertFalse(activity.isFinishing());
		drag(zipper, 0.5f, 0.5f, 0.95f);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aCallClosesTheLockAndItsEndBringsItBack() {
		ActivityController<ZipperLockActivity> controller = start();
		ZipperLockActivity activity = controller.get();
		// Setup itself starts nothing, so the later restart can only come from the call.
		assertNull(shadowOf(activity).getNextStartedActivity());
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(activity.isFinishing());
		controller.destroy();
		// The idle state comes after destroy, yet the closed activity still issues this one
		// restart.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(ZipperLockActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The new lock listens for the next call; the closed one no longer does.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// After that one restart the closed activity no longer answers, so the second call starts
		// nothing through it.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theBannerShowsOnlyWhileConnected() {
		// Robolectric's default state has an active network, so the banner is visible.
		assertEquals(View.VISIBLE, start().get().wrapperView.findViewById(R.id.adLayout).getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// A fresh lock started after the network is cleared hides the banner.
		assertEquals(View.GONE, start().get().wrapperView.findViewById(R.id.adLayout).getVisibility());
	}
}
