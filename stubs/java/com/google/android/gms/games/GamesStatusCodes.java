package com.google.android.gms.games;

/**
 * Stand-in for Play Games' status codes: the ones the game reads, the one the local saved-game
 * service answers for a save that the device still holds open, and the one the local room service
 * answers for an invitation it does not know.
 */
public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_INTERNAL_ERROR = 1;
	public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
	public static final int STATUS_SNAPSHOT_CONFLICT = 4004;
	public static final int STATUS_INVALID_REAL_TIME_ROOM_ID = 7002;
}
