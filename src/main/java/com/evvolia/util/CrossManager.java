package com.evvolia.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Cross-promotion of the company's other games. init keeps the activity and a handler on its
 * thread, which promotion links are posted to and started from.
 */
public class CrossManager {
	/**
	 * Static, so each init replaces the activity and handler for every reader.
	 */
	public static Activity activity = null;
	public static Handler handler = null;

	public void init(Activity act, String packageKey, String imageFormat, String imageSize) {
		activity = act;
		// Tied to the main looper, so posted work runs on the UI thread.
		handler = new Handler(act.getMainLooper());
	}
}
