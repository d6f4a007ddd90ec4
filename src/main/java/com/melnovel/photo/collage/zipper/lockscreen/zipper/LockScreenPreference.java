/*
 * Settings screen for the lock. It starts LockScreenService, loads the preferences from
 * lock_preferences, shows a toast whenever the isEnabled preference changes, and places an AdMob
 * banner in the ad layout. The StartApp SDK is initialised before the content view is set, and
 * StartApp sees each back press before the activity does.
 */
package com.melnovel.photo.collage.zipper.lockscreen.zipper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.depth.zip.photo.collage.screen.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class LockScreenPreference extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	private LinearLayout adLayout;
	private AdView adview;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(LockScreenPreference.this,
				LockScreenService.class));
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.ad_layout);
		// Preferences must be loaded before findPreference, which only finds keys already added
		// from the XML, so the isEnabled key must exist there.
		initPreferences();

		Preference enabledPreference = findPreference("isEnabled");
		enabledPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The new value is compared by its text, so a Boolean true from a checkbox
						// or switch gives the started message and any other value the disabled
						// one.
						if (newValue.toString().equals("true")) {
							Toast.makeText(getApplicationContext(),
									"Lock Service is Started",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(),
									"Lock Service is Disable",
									Toast.LENGTH_SHORT).show();
						}
						// Returning true lets the preference store the new value.
						return true;
					}
				});
		startService(new Intent(LockScreenPreference.this,
				LockScreenService.class));
		// The banner is built in code and added to the adlayout container, then loaded with a
		// default request.
		adLayout = findViewById(R.id.adlayout);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

	}

	// Let StartApp handle the back press before leaving the activity
	@Override
	public void onBackPressed() {
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	private void initPreferences() {
		addPreferencesFromResource(R.xml.lock_preferences);
	}

	private void crossPromotion(String appAddress) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(appAddress));
		startActivity(intent);
	}

	/**
	 * Returning false leaves the click to the preference's default handling.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}
}
