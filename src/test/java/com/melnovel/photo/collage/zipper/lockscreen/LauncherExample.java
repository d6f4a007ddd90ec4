/*
 * Resolves the launcher entry by package and category rather than by class name, so the printed
 * activity is whichever one the manifest marks as launcher. It then builds that activity through
 * setup and visible and walks the window's views.
 */
package com.melnovel.photo.collage.zipper.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command, not part of the test run: does what a phone's launcher does, then prints
 * the activity that runs and the words on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0);
		// Makes the intent explicit, so the built activity receives the same component that a
		// launcher would send.
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(type, main).setup().visible().get();
		System.out.println("Running: " + activity.getClass().getName());
		printButtons(activity.getWindow().getDecorView());
	}

	/**
	 * Walks the tree depth first. Buttons are printed, ViewGroups are searched, and any other leaf
	 * view is skipped.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
