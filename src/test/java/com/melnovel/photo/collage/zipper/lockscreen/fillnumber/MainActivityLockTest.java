/*
 * Drives the PIN lock activity under Robolectric. Each test starts with a sticky battery broadcast
 * at level 50 and a registered unlock sound. The shadow main looper advances the one-second
 * refresh, the shadow TelephonyManager changes call state and signal strength, and the shadow
 * drawables tell which resource an icon was built from. Together the tests cover the default and
 * stored PINs, the delete key, the battery and signal bands, the chosen background, call handling
 * and swallowed keys.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.zipper.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLockTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// A battery intent has to exist before start, and level 50 gives the "50 % " text asserted
		// later. The unlock sound is registered with a 100 ms duration and no preparation delay,
		// so the shadow player can prepare and start it.
		battery(50);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://" + app.getPackageName() + "/" + R.raw.unlock),
				new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private void battery(int level) {
		// The broadcast is sticky, so each send replaces the previous one and later reads see the
		// newest level.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level));
	}

	private ActivityController<MainActivityLock> start() {
		Intent intent = new Intent(app, MainActivityLock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setup runs create, start, postCreate, resume and visible, so wrapperView is already
		// attached when the test gets the controller.
		return Robolectric.buildActivity(MainActivityLock.class, intent).setup();
	}

	/** Lets the one-second refresh loop run once. */
	private static void nextSecond() {
		// idleFor moves the paused looper's clock forward and runs whatever falls due, so a task
		// posted every 1000 ms runs exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static int resourceOf(View view) {
		// The shadow keeps the resource id the drawable was loaded from, so icons are compared by
		// resource and not by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int backgroundOf() {
		// The background ImageView holds a BitmapDrawable, and the shadow of its bitmap keeps the
		// id of the resource it was decoded from.
		return shadowOf(((BitmapDrawable) MainActivityLock.backGround.getDrawable()).getBitmap())
				.getCreatedFromResId();
	}

	private static void press(MainActivityLock activity, int... keys) {
		for (int key : keys) {
			// Each key is clicked through its own listener, one at a time, just as separate taps
			// would be.
			activity.wrapperView.findViewById(key).performClick();
		}
	}

	private static String entry(MainActivityLock activity) {
		StringBuilder text = new StringBuilder();
		for (int id : new int[] { R.id.password01, R.id.password02, R.id.password03, R.id.password04 }) {
			// Puts '|' after each of the four fields, so an empty entry reads "||||" and a single
			// 1 reads "1||||".
			text.append(((EditText) activity.wrapperView.findViewById(id)).getText()).append('|');
		}
		return text.toString();
	}

	private SharedPreferences.Editor prefs() {
		// Values that the lock reads while starting are committed before start().
		return app.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE).edit();
	}

	@Test
	public void opensOnTheSliderOverTheBackgroundAndUnlocksWith1234() {
		ActivityController<MainActivityLock> controller = start();
		MainActivityLock activity = controller.get();
		assertTrue(activity.wrapperView.isAttachedToWindow());

		ViewPager pager = (ViewPager) activity.wrapperView.findViewById(R.id.myViewPager);
		// Page 1, the slider, is shown first; the keypad at page 0 is one swipe back. With no
		// background index stored, index 0 shows bg1.
		assertEquals(1, pager.getCurrentItem());
		MainActivityLock.MyPagerAdapter pages = (MainActivityLock.MyPagerAdapter) pager.getAdapter();
		assertTrue(pages.views.get(1) instanceof SliderClass);
		assertEquals(R.drawable.bg1, backgroundOf());
		assertEquals("50 % ", activity.batteryPercentage.getText().toString());

		// With no KEYPAD_PASSWORD stored, the fourth digit of 1234 unlocks: the activity finishes
		// and the keypad's player is in the STARTED state.
		press(activity, R.id.one, R.id.two, R.id.three, R.id.four);
		assertTrue(activity.isFinishing());
		NumberClass keypad = (NumberClass) pages.views.get(0);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(keypad.mediaPlayer).getState());

		controller.destroy();
		// Runs whatever the teardown posted to the main looper before the view's attachment is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.wrapperView.isAttachedToWindow());

		// The closed lock no longer refreshes its icons or follows calls.
		while (shadowOf(app).getNextStartedService() != null) {
			// drop the starts of onCreate and onResume
		}
		// If the refresh loop still ran, moving the battery to 80 would make the text read "80 %
		// ".
		battery(80);
		nextSecond();
		assertEquals("50 % ", activity.batteryPercentage.getText().toString());
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// In the call test, ringing followed by idle restarts LockScreenService. Here no service
		// start may follow, which shows the phone listener is gone.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void aKeypadInflatedFromALayoutUnlocksWith1234() {
		MainActivityLock activity = start().get();
		// This two-argument constructor is the one layout inflation calls. The keypad is never
		// attached, yet 1234 still finishes the activity it was given as its context.
		NumberClass keypad = new NumberClass(activity, null);
		for (int key : new int[] { R.id.one, R.id.two, R.id.three, R.id.four }) {
			keypad.findViewById(key).performClick();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backgroundIsTheChosenBundledOne() {
		// Index 3 shows bg4: the stored indexes count from 0, while the drawable names count from
		// 1.
		prefs().putInt(Constants.position_bg, 3).commit();
		start();
		assertEquals(R.drawable.bg4, backgroundOf());
	}

	@Test
	public void batteryIconFollowsChargingThenTheLevelBands() {
		MainActivityLock activity = start().get();
		// With "Batterystatus" not stored, the icon is charging2. Once it is stored as false, the
		// level alone picks the icon.
		assertEquals(R.drawable.charging2, resourceOf(MainActivityLock.batteryLevel));

		prefs().putBoolean("Batterystatus", false).commit();
		// The bands are: below 20 quarter_minimum, 20 to 60 half2, 61 to 90 quater2, above 90
		// full3. Each pair tests both sides of a boundary, such as 19 and 20.
		int[][] bands = { { 19, R.drawable.quarter_minimum }, { 20, R.drawable.half2 },
				{ 60, R.drawable.half2 }, { 61, R.drawable.quater2 }, { 90, R.drawable.quater2 },
				{ 91, R.drawable.full3 } };
		for (int[] band : bands) {
			battery(band[0]);
			// Lets one refresh read the newest sticky level. The assertion message names the
			// level, so a failing band is easy to spot.
			nextSecond();
			assertEquals(band[0] + " % ", activity.batteryPercentage.getText().toString());
			assertEquals("level " + band[0], band[1], resourceOf(MainActivityLock.batteryLevel));
		}
	}

	@Test
	public void signalIconFollowsTheGsmStrengthBands() {
		start();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// GSM strength in ASU is (rssi + 113) / 2.
		int[][] bands = { { 4, R.drawable.signal1 }, { 5, R.drawable.signal2 }, { 15, R.drawable.signal2 },
				{ 16, R.drawable.signal3 }, { 21, R.drawable.signal4 }, { 25, R.drawable.signal4 },
				{ 26, R.drawable.signal5 } };
		for (int[] band : bands) {
			// setRssi(2 * asu - 113) inverts the formula above: ASU 4 gives rssi -105 and ASU 26
			// gives -61.
			shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
					.setCellSignalStrengths(Collections.singletonList(CellSignalStrengthGsmBuilder
							.newBuilder().setRssi(2 * band[0] - 113).build()))
					.build());
			nextSecond();
			assertEquals("asu " + band[0], band[1], resourceOf(MainActivityLock.signal));
		}
	}

	@Test
	public void aStoredPinReplaces1234AndAWrongEntryIsCleared() {
		// A stored KEYPAD_PASSWORD replaces 1234. A wrong fourth digit shows the wrong_password
		// toast, clears all fields and leaves the lock open, and the next four digits are checked
		// from the start.
		prefs().putString(Constants.KEYPAD_PASSWORD, "5678").commit();
		MainActivityLock activity = start().get();

		press(activity, R.id.one, R.id.two, R.id.three, R.id.four);
		assertFalse(activity.isFinishing());
		assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
		assertEquals("||||", entry(activity));

		press(activity, R.id.five, R.id.six, R.id.seven, R.id.eight);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deleteClearsTheLastFilledFieldAndNothingOnAnEmptyEntry() {
		MainActivityLock activity = start().get();
		// Cancel after 1 and 2 removes the 2. The next two cancels empty the entry, the second
		// finding nothing to remove. A later 9 lands in the first field, so the fill position
		// followed the deletes.
		press(activity, R.id.one, R.id.two, R.id.cancel);
		assertEquals("1||||", entry(activity));

		press(activity, R.id.cancel, R.id.cancel);
		assertEquals("||||", entry(activity));

		press(activity, R.id.nine);
		assertEquals("9||||", entry(activity));
	}

	@Test
	public void aCallClosesTheLockAndItsEndRestartsTheService() {
		MainActivityLock activity = start().get();
		// The starts made by onCreate and onResume are drained, so the only service start checked
		// is the one caused by the call ending.
		while (shadowOf(app).getNextStartedService() != null) {
			// drop the starts of onCreate and onResume
		}
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		// A ringing call finishes the lock, and the return to idle starts LockScreenService.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(activity.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void everyKeyIsConsumed() {
		MainActivityLock activity = start().get();
		// onKeyDown returns true for both back and volume up, so both keys are consumed, and back
		// does not finish the lock.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.isFinishing());
	}
}
