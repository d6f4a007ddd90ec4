/*
 * Tests that the created lock service reacts to a screen-off broadcast only while "isEnabled" is
 * true in the default shared preferences. When it reacts, it starts the PIN lock and then the
 * zipper lock, each with FLAG_ACTIVITY_NEW_TASK. Once the service is destroyed, or while the key
 * is false or missing, a screen-off starts nothing.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melnovel.photo.collage.zipper.lockscreen.fillnumber.MainActivityLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Idling runs the registered receiver before the caller checks what was started.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call removes one start from the application's queue, so the order of calls follows the
	 * order of starts.
	 */
	private void assertStarted(Class<?> activity) {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(activity.getName(), started.getComponent().getClassName());
		// Masking keeps only the NEW_TASK bit, so other flags on the intent do not affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void screenOffBringsUpThePinLockThenTheZipper() {
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		// commit() writes at once, so the preference is stored before the broadcast is sent.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isEnabled", true).commit();

		screenOff();
		// The latest start comes out first: the zipper was started last, over the PIN lock.
		assertStarted(ZipperLockActivity.class);
		assertStarted(MainActivityLock.class);

		// After destroy the receiver no longer answers, which the null check below proves.
		service.destroy();
		screenOff();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void screenOffStartsNothingWhileTheLockIsNotEnabled() {
		// Here "isEnabled" has never been set, so the missing key is checked before the explicit
		// false.
		Robolectric.buildService(LockScreenService.class).create();
		screenOff();
		assertNull(shadowOf(app).getNextStartedActivity());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isEnabled", false).commit();
		screenOff();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
