package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games' multiplayer extras: the keys of the inbox's and the player picker's
 * results.
 */
public interface Multiplayer {
	String EXTRA_INVITATION = "invitation";
	String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}
