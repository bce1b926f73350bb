package com.evvolia.util;

import android.app.Activity;

/**
 * The "more games" list of the company's other games. init keeps the activity that shows it.
 */
public class MoreManager {
	public static Activity activity = null;

	public void init(Activity act, String packageKey, String imageFormat, int nKind) {
		// Static: the activity of the latest init replaces any earlier one.
		activity = act;
	}
}
