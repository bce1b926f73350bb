package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games' room participant: a player's id within one room, name and status.
 */
public class Participant {
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_LEFT = 4;

	private final String mParticipantId;
	private final String mPlayerId;
	private final String mDisplayName;
	private int mStatus = STATUS_JOINED;

	public Participant(String participantId, String playerId, String displayName) {
		mParticipantId = participantId;
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getParticipantId() {
		return mParticipantId;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public int getStatus() {
		return mStatus;
	}

	/**
	 * Real participants have no setter; the local room service marks leavers with it.
	 */
	public void setStatus(int status) {
		mStatus = status;
	}
}
