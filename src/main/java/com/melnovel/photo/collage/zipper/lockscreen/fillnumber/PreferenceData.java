package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values kept in the SHARE_PREFERENCE file, under the keys of Constants.
 */
public class PreferenceData {

	/**
	 * Every accessor opens this one private file, so a key must always be read with the same type
	 * it was written with, or SharedPreferences throws ClassCastException.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);
	}

	/**
	 * Path of the saved collage image; "" when none was saved.
	 */
	public static String getImagePath(Context context) {
		return getPreferences(context).getString(Constants.PREF_IMAGE_PATH, "");
	}

	public static void setImagePath(Context context, String path) {
		// commit writes synchronously, so a read made right after this call sees the new path.
		getPreferences(context).edit().putString(Constants.PREF_IMAGE_PATH, path).commit();
	}

	/**
	 * True once a collage was selected for the zipper.
	 */
	public static boolean getZIPPERBOOL(Context context) {
		return getPreferences(context).getBoolean(Constants.PREF_ZIPPER_BOOL, false);
	}

	public static void setZIPPERBOOL(Context context, boolean value) {
		getPreferences(context).edit().putBoolean(Constants.PREF_ZIPPER_BOOL, value).commit();
	}

	/**
	 * True, the default, for a bundled background; false for the gallery image.
	 */
	public static boolean getCHECKWALLPAPER_TYPE(Context context) {
		return getPreferences(context).getBoolean(Constants.PREF_WALLPAPERTYPE_BOOL, true);
	}

	/**
	 * Index of the bundled background; 0 when none was chosen.
	 */
	public static int getPositionBackgroundFlag(Context context) {
		return getPreferences(context).getInt(Constants.position_bg, 0);
	}
}
