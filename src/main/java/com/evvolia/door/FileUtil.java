package com.evvolia.door;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FileUtil {

	/** The strings given here are hidden by the code's makers; they stay as they are: nothing is decoded. */
	public static String decodePassword(String str, String key) {
		return str;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service or no active network counts as not connected.
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
