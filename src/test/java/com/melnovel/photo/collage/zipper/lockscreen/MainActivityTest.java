/*
 * Checks that the package's launch intent names MainActivity, and that creating that activity
 * fills the static mFileTemp with a file named TEMP_PHOTO_FILE_NAME, whichever storage branch
 * onCreate takes.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsMainActivityWithItsTempFile() throws Exception {
		// This fails if another activity is given the launcher category, since the launch intent
		// would then name a different class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.depth.zip.photo.collage.screen.lock");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(activity.getWindow().getDecorView().isShown());
		assertNotNull(MainActivity.mFileTemp);
		assertEquals(MainActivity.TEMP_PHOTO_FILE_NAME, MainActivity.mFileTemp.getName());
	}
}
