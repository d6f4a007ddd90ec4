/*
 * Stand-in for the Google Mobile Ads request: an empty request that nothing sends.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
