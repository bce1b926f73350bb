package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request. It carries nothing: the stand-in serves no real ads.
 */
public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
