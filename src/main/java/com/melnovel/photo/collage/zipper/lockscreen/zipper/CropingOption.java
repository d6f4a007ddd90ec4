/*
 * Holds a title and icon for one option, plus one static intent that every instance shares.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropingOption {
	public CharSequence title;
	public Drawable icon;
	public static Intent appIntent;
}
