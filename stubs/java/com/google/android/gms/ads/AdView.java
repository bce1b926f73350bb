package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for AdMob's banner view (ad services are not rebuilt here): a plain solid view holding
 * its size and ad unit id, that counts as loaded once an ad is requested. Pausing has nothing to
 * stop.
 */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private boolean mLoaded = false;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void loadAd(AdRequest request) {
		// Counts as loaded at once; the real view loads asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		mLoaded = false;
	}
}
