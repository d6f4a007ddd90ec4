/*
 * A four-digit PIN keypad page built from the twelve_key_entry layout, with ten digit keys, a
 * delete key and four EditText boxes. Each key press increments the counter coun and calls
 * counter, which treats coun as the position of the box to fill. The fourth digit joins the boxes
 * and compares them with the PIN stored under KEYPAD_PASSWORD in SHARE_PREFERENCE. A match plays
 * the unlock sound when enabled and finishes the host, while a mismatch shows a toast and clears
 * all boxes. The context passed in must be an Activity, because a successful entry casts it to
 * one.
 */
package com.melnovel.photo.collage.zipper.lockscreen.fillnumber;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.depth.zip.photo.collage.screen.lock.R;

public class NumberClass extends RelativeLayout {
	private Context context;
	private EditText password1;
	private EditText password2;
	private EditText password3;
	private EditText password4;

	private SharedPreferences sharedPreferences;

	/**
	 * Read once at construction, so later preference changes apply only to new instances.
	 */
	boolean sound;

	 /**
	  * MediaPlayer.create returns null when the resource cannot be prepared.
	  */
	 MediaPlayer mediaPlayer;
	
	public NumberClass(Context context) {
		super(context);
		this.context = context;
		init();

		sharedPreferences = context.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean(Constants.PREF_NAME_CHECK_SOUND,
				true);

		mediaPlayer = MediaPlayer.create(context, R.raw.unlock);
	}

	public NumberClass(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();

		sharedPreferences = context.getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean(Constants.PREF_NAME_CHECK_SOUND,
				true);

		mediaPlayer = MediaPlayer.create(context, R.raw.unlock);
	}

	/**
	 * value is the last key code (0–9, or -1 for delete); coun is the number of filled boxes and
	 * is incremented by every key handler before counter runs.
	 */
	int value,coun = 0;
	private void init() {

		RelativeLayout lytContainer = (RelativeLayout) View.inflate(getContext(),
				R.layout.twelve_key_entry, null);
		addView(lytContainer);

		password1 = findViewById(R.id.password01);
		password2 = findViewById(R.id.password02);
		password3 = findViewById(R.id.password03);
		password4 = findViewById(R.id.password04);
		twelve_button();

	}
	private void twelve_button() {
		TextView onekey, twokey, threekey, fourkey, fivekey, sixkey, sevenkey, eightkey, ninekey, zerokey, delete;

		onekey = findViewById(R.id.one);
		twokey = findViewById(R.id.two);
		threekey = findViewById(R.id.three);
		fourkey = findViewById(R.id.four);
		fivekey = findViewById(R.id.five);
		sixkey = findViewById(R.id.six);
		sevenkey = findViewById(R.id.seven);
		eightkey = findViewById(R.id.eight);
		ninekey = findViewById(R.id.nine);
		zerokey = findViewById(R.id.zero);
		delete = findViewById(R.id.cancel);
		TextView passcode = findViewById(R.id.tv_passcode);


		onekey.setTextSize(35);
		twokey.setTextSize(35);
		threekey.setTextSize(35);
		fourkey.setTextSize(35);
		fivekey.setTextSize(35);
		sixkey.setTextSize(35);
		sevenkey.setTextSize(35);
		eightkey.setTextSize(35);
		ninekey.setTextSize(35);
		zerokey.setTextSize(35);
		delete.setTextSize(15);
		passcode.setTextSize(15);

		// Every key handler follows the same pattern: set value, increment coun, then call
		// counter.
		onekey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 1;
				coun++;
				counter(value);
			}
		});
		twokey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				value = 2;
				coun++;
				counter(value);
			}
		});
		threekey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 3;
				coun++;		counter(value);

			}
		});
		fourkey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 4;
				coun++;
				counter(value);
			}
		});
		fivekey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value =5;
				coun++;
				counter(value);
			}
		});
		sixkey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 6;
				coun++;counter(value);
			}
		});
		sevenkey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 7;
				coun++;counter(value);
			}
		});
		eightkey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 8;
				coun++;
				counter(value);
			}
		});
		ninekey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 9;
				coun++;
				counter(value);
			}
		});

		zerokey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = 0;
				coun++;
				counter(value);
			}
		});

		// Delete also increments coun, so counter first undoes that step and then steps back once
		// more after clearing a box.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				value = -1;
				coun++;
				counter(value);

			}
		});

	}

	public void counter(int val){



		// -2 clears every box and sets coun to 0. No key here passes it, and because coun is then
		// 0, the switch below does nothing.
		if(val == -2) {
			password1.setText("");
			password2.setText("");
			password3.setText("");
			password4.setText("");
			coun = 0;
		}

		// Trace: with two digits entered, delete raises coun to 3, the first decrement gives 2,
		// password2 is cleared and coun ends at 1. With no digits entered, coun goes 1 then 0 and
		// no case matches.
		if(val == -1) {
			coun--;

			switch(coun){
				case 1:
					password1.setText("");
					password1.setBackgroundResource(R.drawable.pin_step_off);
					coun--;


					break;
				case 2:
					password2.setText("");
					password2.setBackgroundResource(R.drawable.pin_step_off);
					coun--;

					break;
				case 3:
					password3.setText("");
					password3.setBackgroundResource(R.drawable.pin_step_off);
					coun--;

					break;
				case 4:
					password4.setText("");
					password4.setBackgroundResource(R.drawable.pin_step_off);
					coun--;

					break;
			}

			// a delete press must not write a digit into the previous field
			return;
		}
		// coun is already incremented. For example, the third digit 7 gives coun 3 and writes "7"
		// into password3.
		switch(coun){

			case 1:
				password1.setText(""+val);
				password1.setBackgroundResource(R.drawable.pin_step_on);
				break;
			case 2:
				password2.setText(""+val);
				password2.setBackgroundResource(R.drawable.pin_step_on);

				break;
			case 3:
				password3.setText(""+val);
				password3.setBackgroundResource(R.drawable.pin_step_on);

				break;
			// Case 4 fills the last box and then checks the PIN before its break. On a match coun
			// stays at 4, so later presses reach no case.
			case 4:

				password4.setText(""+val);
				password4.setBackgroundResource(R.drawable.pin_step_on);

			String str = password1.getText().toString() + password2.getText().toString() + password3.getText().toString() + password4.getText().toString();

			// The stored PIN is compared as a string, with a literal fallback when none is stored.
			// For example, keys 5, 0, 0, 9 give "5009".
			if (str.equals(sharedPreferences.getString(Constants.KEYPAD_PASSWORD, "1234"))) {

				if (sound) {
					mediaPlayer.start();
				}


				((Activity)context).finish();


			} else {

				// A wrong PIN resets every box and coun, so the next digit goes into password1
				// again.
				Toast.makeText(context, context.getString(R.string.wrong_password), Toast.LENGTH_LONG).show();

				password1.setText("");
				password1.setBackgroundResource(R.drawable.pin_step_off);
				password2.setText("");
				password2.setBackgroundResource(R.drawable.pin_step_off);
				password3.setText("");
				password3.setBackgroundResource(R.drawable.pin_step_off);
				password4.setText("");
				password4.setBackgroundResource(R.drawable.pin_step_off);
				coun = 0;
			}


				break;
		}
	}
}
