package com.melnovel.photo.collage.zipper.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.depth.zip.photo.collage.screen.lock.R;
import com.melnovel.photo.collage.zipper.lockscreen.fragments.CreatePhotoCollage;
import com.melnovel.photo.collage.zipper.lockscreen.zipper.LockScreenPreference;

import java.io.File;

/**
 * Launcher: opens the collage maker or the lock settings, and names the temp file that each cell
 * photo is copied into and cropped in.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Static and set only in onCreate, so it stays null until this screen has been created once;
	 * code that copies a photo into it must run after the launcher screen.
	 */
	public static File mFileTemp;
	public static String state;
	public static String path1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The temp file lives on external storage when mounted, else under the app files directory.
		state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		findViewById(R.id.btnCreateCollage).setOnClickListener(this);
		findViewById(R.id.btnLockSettings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons registered in onCreate reach here; any other id falls through and
		// starts nothing.
		switch (v.getId()) {
		case R.id.btnCreateCollage:
			startActivity(new Intent(this, CreatePhotoCollage.class));
			break;
		case R.id.btnLockSettings:
			startActivity(new Intent(this, LockScreenPreference.class));
			break;
		}
	}
}
