/*
 * Stand-in for the StartApp ad on back press: it shows no ad, so the back press goes on as usual.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

	public static void onBackPressed(Context context) {
	}
}
