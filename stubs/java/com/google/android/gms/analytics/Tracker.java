package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker: each hit sent gets the tracking id and the screen name
 * set before it, and is kept instead of going to the service.
 */
public class Tracker {
	private final String mTrackingId;
	private String mScreenName;
	private final List<Map<String, String>> mSentHits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", mTrackingId);
		if (mScreenName != null)
			hit.put("&cd", mScreenName);
		mSentHits.add(hit);
	}

	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(mSentHits);
	}
}
