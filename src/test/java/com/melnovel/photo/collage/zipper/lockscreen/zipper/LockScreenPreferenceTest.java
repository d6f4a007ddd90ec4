/*
 * Tests the lock preferences screen. Creating it starts LockScreenService. Its list has one
 * checkbox row, and each click flips "isEnabled" in the default shared preferences and shows a
 * matching toast. Back then finishes the activity.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreenPreferenceTest {

	@Test
	public void tickingTheBoxEnablesAndDisablesTheLock() {
		LockScreenPreference activity = Robolectric.buildActivity(LockScreenPreference.class)
				.setup().get();
		// The service start is the first one the activity queued during setup.
		assertEquals(LockScreenService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		ListView list = activity.getListView();
		assertTrue(list.getHeight() > 0);
		// A single child means position 0 is the checkbox row that both clicks below toggle.
		assertEquals(1, list.getChildCount());
		shadowOf(list).performItemClick(0);
		assertEquals("Lock Service is Started", ShadowToast.getTextOfLatestToast());
		// The default of false means a true result can only come from the value the click stored.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("isEnabled", false));

		shadowOf(list).performItemClick(0);
		assertEquals("Lock Service is Disable", ShadowToast.getTextOfLatestToast());
		// The default here is true, so false proves the second click stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("isEnabled", true));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
