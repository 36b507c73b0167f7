package com.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the app's ads: a full-screen ad shown once loaded, and the banner of a screen.
 */
public class AdUtils {

	public static void showAd(Activity activity) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(Constants.MY_INTERSTITIAL_UNIT_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static void showBannerAd(AdView adView, Activity activity) {
		adView.loadAd(new AdRequest.Builder().build());
	}
}
