package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.depth.zip.photo.collage.screen.lock.R;

/**
 * The slider page of the PIN lock, telling the user to swipe to the keypad.
 */
public class SliderClass extends RelativeLayout {

	public SliderClass(Context context) {
		super(context);
		// Inflated with no parent, so the root's layout attributes are dropped and it gets default
		// wrap-content parameters here.
		addView(View.inflate(getContext(), R.layout.slider_layout, null));
	}
}
