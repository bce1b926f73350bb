package com.evvolia.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Puts a banner ad and a middle ad over the activity's content at the given gravity, shows and
 * hides them on request, and shows the full-screen ad when asked.
 */
public class EvvoliaAdMob {
	private final Activity mActivity;
	private AdView mBannerView = null;
	private AdView mMiddleView = null;
	private InterstitialAd mFullAd = null;

	public EvvoliaAdMob(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The banner is nHeight by nWidth dp. It shows from the start.
	 */
	public void createBannerAd(int gravity, String adUnitId, int nHeight, int nWidth) {
		// AdSize takes width first, so the two sizes are swapped against this method's parameter
		// order.
		mBannerView = createAdView(new AdSize(nWidth, nHeight), gravity, adUnitId, null);
	}

	/**
	 * The middle ad goes into parent, or over the activity's content when parent is null. It stays
	 * hidden until asked for.
	 */
	public void createMiddleAd(AdSize adSize, int gravity, String adUnitId, ViewGroup parent) {
		mMiddleView = createAdView(adSize, gravity, adUnitId, parent);
		// Hidden right after it is added and starts loading, so it takes no room until shown.
		mMiddleView.setVisibility(View.GONE);
	}

	public void createFullAd(String adUnitId) {
		mFullAd = new InterstitialAd(mActivity);
		mFullAd.setAdUnitId(adUnitId);
		// Loaded ahead so the first request can show it at once.
		mFullAd.loadAd(new AdRequest.Builder().build());
	}

	public void bannerOnlyView(boolean show) {
		setVisible(mBannerView, show);
	}

	public void admobsView(boolean banner, boolean middle, boolean full) {
		setVisible(mBannerView, banner);
		setVisible(mMiddleView, middle);
		// A full ad that is not loaded yet, or was never created, is skipped without waiting.
		if (full && mFullAd != null && mFullAd.isLoaded()) {
			mFullAd.show();
			// The next ad is requested right away so a later request finds one ready.
			mFullAd.loadAd(new AdRequest.Builder().build());
		}
	}

	public void resume() {
		if (mBannerView != null)
			mBannerView.resume();
		if (mMiddleView != null)
			mMiddleView.resume();
	}

	public void pause() {
		if (mBannerView != null)
			mBannerView.pause();
		if (mMiddleView != null)
			mMiddleView.pause();
	}

	/**
	 * Only the two views are destroyed; the full ad has no part in resume, pause or destroy.
	 */
	public void destroy() {
		if (mBannerView != null)
			mBannerView.destroy();
		if (mMiddleView != null)
			mMiddleView.destroy();
	}

	private AdView createAdView(AdSize adSize, int gravity, String adUnitId, ViewGroup parent) {
		AdView adView = new AdView(mActivity);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adUnitId);
		float density = mActivity.getResources().getDisplayMetrics().density;
		// Sizes are in dp and become pixels here: 320 by 50 at density 2.0 gives 640 by 100 px.
		// The gravity takes effect only in a parent that honours FrameLayout parameters.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (adSize.getWidth() * density),
				(int) (adSize.getHeight() * density), gravity);
		if (parent == null)
			mActivity.addContentView(adView, params);
		else
			parent.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	private void setVisible(View view, boolean show) {
		// An ad never created is ignored, so any mix of create calls is allowed.
		if (view != null)
			view.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
