package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad size (ad services are not rebuilt here): a width and height in dp.
 */
public final class AdSize {
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
