package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' pending result. The local stand-in services finish their work
 * at once, so await returns the result and a callback is posted on the main looper, as the real
 * service answers. Like the real one, await refuses to block the main thread.
 */
public class PendingResult<R extends Result> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public R await() {
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new IllegalStateException("await must not be called on the UI thread");
		return mResult;
	}

	public void setResultCallback(final ResultCallback<R> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(mResult);
			}
		});
	}
}
