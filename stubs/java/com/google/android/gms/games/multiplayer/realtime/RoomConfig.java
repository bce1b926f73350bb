package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Play Games' room configuration: the listeners of the player who creates or joins a
 * room, the players invited, the auto-match criteria or the invitation accepted.
 */
public class RoomConfig {
	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	public static final String EXTRA_EXCLUSIVE_BIT_MASK = "exclusive_bit_mask";

	/**
	 * Public fields replace the real RoomConfig's getters, so the room service reads listeners and
	 * invitees directly.
	 */
	public final RoomUpdateListener updateListener;
	public RoomStatusUpdateListener statusListener;
	public RealTimeMessageReceivedListener messageListener;
	public String invitationId;
	public final ArrayList<String> invitees = new ArrayList<String>();
	public Bundle autoMatchCriteria;

	private RoomConfig(RoomUpdateListener listener) {
		updateListener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(new RoomConfig(listener));
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(EXTRA_MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
		criteria.putInt(EXTRA_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		criteria.putLong(EXTRA_EXCLUSIVE_BIT_MASK, exclusiveBitMask);
		return criteria;
	}

	public static final class Builder {
		private final RoomConfig mConfig;

		private Builder(RoomConfig config) {
			mConfig = config;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			mConfig.messageListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			mConfig.statusListener = listener;
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			mConfig.invitationId = invitationId;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			mConfig.invitees.addAll(playerIds);
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			mConfig.autoMatchCriteria = criteria;
			return this;
		}

		public RoomConfig build() {
			return mConfig;
		}
	}
}
