package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' result status (the service is not available here): a status
 * code, 0 meaning success.
 */
public class Status {
	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public boolean isSuccess() {
		// Only 0 counts as success here; the real Status also takes negative codes as success.
		return mStatusCode == 0;
	}
}
