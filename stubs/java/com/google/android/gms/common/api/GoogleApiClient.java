package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Google Play services' API client (sign-in services are not rebuilt here): the
 * identity of one player and whether that player is connected. Another player in the same process
 * makes a client of its own.
 */
public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	private final String mPlayerId;
	private final String mDisplayName;
	private boolean mConnected = false;

	public GoogleApiClient(String playerId, String displayName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void connect() {
		// Connects at once; the real client connects asynchronously.
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
