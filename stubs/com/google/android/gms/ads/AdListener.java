/* Stand-in for Google Mobile Ads' AdListener: the callbacks that the stand-in InterstitialAd makes. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
