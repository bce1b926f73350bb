package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Stand-in for the Play Games sample's sign-in base activity (sign-in services are not rebuilt
 * here). The device's one player signs in when asked; onStart signs in silently a player who
 * signed in before and has not signed out since, else reports the sign-in as failed. Answers are
 * posted on the main looper, as the real sign-in answers later.
 */
public abstract class BaseGameActivity extends Activity {
	public static final String PLAYER_ID = "player_1";
	public static final String PLAYER_NAME = "Player 1";
	private static final String PREFS = "basegameutils";
	private static final String KEY_SIGNED_IN = "signed_in";

	private GoogleApiClient mApiClient;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public abstract void onSignOutSucceeded();

	/** The stand-in has one client for every API, so there is nothing to choose. */
	protected void setRequestedClients(int requestedClients) {
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		signIn();
	}

	public void signOut() {
		mApiClient.disconnect();
		prefs().edit().putBoolean(KEY_SIGNED_IN, false).apply();
		post(this::onSignOutSucceeded);
	}

	/** The invitation that the activity was opened with, if any. */
	public String getInvitationId() {
		// Read from the launch intent here, while the real helper takes the invitation from the
		// connection hint at sign-in.
		Invitation invitation = getIntent().getParcelableExtra(Multiplayer.EXTRA_INVITATION);
		return invitation == null ? null : invitation.getInvitationId();
	}

	/** The stand-in writes no log. */
	public void enableDebugLog(boolean enabled) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient(PLAYER_ID, PLAYER_NAME);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (prefs().getBoolean(KEY_SIGNED_IN, false))
			signIn();
		else
			post(this::onSignInFailed);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	private void signIn() {
		mApiClient.connect();
		prefs().edit().putBoolean(KEY_SIGNED_IN, true).apply();
		post(this::onSignInSucceeded);
	}

	private SharedPreferences prefs() {
		return getSharedPreferences(PREFS, MODE_PRIVATE);
	}

	private void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
