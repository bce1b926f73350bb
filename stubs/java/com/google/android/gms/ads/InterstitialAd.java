package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for AdMob's full-screen ad (ad services are not rebuilt here): it loads when asked, and
 * showing a loaded ad asks for the full-screen ad screen with its unit id; each show uses up the
 * loaded ad.
 */
public class InterstitialAd {
	public static final String ACTION_SHOW = "com.google.android.gms.ads.SHOW_INTERSTITIAL";

	private final Context mContext;
	private String mAdUnitId;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once here; the real ad loads asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		mContext.startActivity(new Intent(ACTION_SHOW).putExtra("adUnitId", mAdUnitId));
	}
}
