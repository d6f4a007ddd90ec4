/*
 * String keys for SharedPreferences files and entries, plus two static Bitmaps that carry a chosen
 * gallery image between screens in memory only. Some keys share a value (PREF_Password and
 * KEYPAD_PASSWORD are both "password"), so within one preference file they address the same entry.
 * The non-final String fields can be reassigned at runtime, which changes the key seen by every
 * later reader.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import android.graphics.Bitmap;

public class Constants {

	public static String SHARE_PREFERENCE = "sharePreference";

	public static String GALLERY_IMAGEPREF = "Preference";
	public static String PREF_Password = "password";
	public static String PREF_IMAGE_PATH = "Path";
	public static String PREF_Set_Password = "1234";
	public static final String PREF_GALLERY_IMAGE = "image";
	public static final String PREF_IMAGE_PATHFORZIPPER = "imagepathForzipper";

	public static String PREF_IMAGE_BTN_10 = "btn0";
	public static String PREF_IMAGE_BTN_1 = "btn1";
	public static String PREF_IMAGE_BTN_2 = "btn2";
	public static String PREF_IMAGE_BTN_3 = "btn3";
	public static String PREF_IMAGE_BTN_4 = "btn4";
	public static String PREF_IMAGE_BTN_5 = "btn5";
	public static String PREF_IMAGE_BTN_6 = "btn6";
	public static String PREF_IMAGE_BTN_7 = "btn7";
	public static String PREF_IMAGE_BTN_8 = "btn8";
	public static String PREF_IMAGE_BTN_9 = "btn9";

	/**
	 * NumberClass reads the stored PIN under this key from the SHARE_PREFERENCE file and compares
	 * it with the four entered digits.
	 */
	public static String KEYPAD_PASSWORD = "password";


//Preference Tag
	public static final String PREF_NAME_CHECK_LOCK = "lock";
	public static final String PREF_SCREEN_OFF_BOOL = "screenoff";
	public static final String PREF_ZIPPER_BOOL = "zipperbool";
	public static final String PREF_BG = "bgg";
	/**
	 * NumberClass reads this flag once when it is constructed, defaulting to true, to decide
	 * whether the unlock sound plays.
	 */
	public static final String PREF_NAME_CHECK_SOUND = "sound";
	public static final String PREF_NAME_SHORTCUT = "shortcut";
	public static final String PREF_WALLPAPERTYPE_BOOL = "wallpaper";
	public static final String PREF_TOGGLE_BTN = "togle";
	public static final String CHECK_LOCK_BOOL = "bol";

 public static String SETTING_PREFERENCE = "settingPreference";
 public static String SETTING_LOCKSCREEN_THEME = "LOCKSCREEN_Theme";


	public static String ENABLE_VIB = "Vibration";
	public static String ENABLE_SOUND = "Sound" ;
	public static String ENABLE_LOCK = "Lock";

	public static String ENABLE_PASS = "pass";



	public static Bitmap galleryIMAGE = null;
	/**
	 * MainActivityLock shows this as the background when the wallpaper-type preference is false;
	 * it starts as null, which leaves the ImageView with no bitmap.
	 */
	public static Bitmap selectedGALLERYIMAGES;


	public static String SERVICE = "service";



	public static final String stop_speak = "j";
	public static final String select = "k";


	public static final String position = "position";


	public static final String activty = "n";
	public static final String lock = "o";


	public static final String position_bg = "l";
	public static final String gallIMAGE = "galimg";


	public static final String lockerposition = "yup";

}
