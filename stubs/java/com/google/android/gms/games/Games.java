package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games, a sign-in service and game server that is not rebuilt here: in-memory
 * leaderboards, achievements, saved games, invitations and real-time rooms for the players of this
 * process. Like the real service, it answers through listeners posted on the main looper, never
 * inside the call.
 */
public final class Games {
	public static final String EXTRA_PLAYER_IDS = "players";

	static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/** Keeps each player's highest score per board. */
	public static final class Leaderboards {
		private static final Map<String, Long> sBest = new HashMap<String, Long>();

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		/**
		 * Keeps the higher score on every board and keeps no time spans or ranks, whereas Play
		 * Games also supports boards where a lower score is better.
		 */
		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			String key = client.getPlayerId() + "/" + leaderboardId;
			Long best = sBest.get(key);
			if (best == null || score > best)
				sBest.put(key, score);
		}

		/**
		 * Play Games offers no lookup by player id like this one; it reads the best score kept by
		 * submitScore, or null if none was submitted.
		 */
		public static synchronized Long getBestScore(String playerId, String leaderboardId) {
			return sBest.get(playerId + "/" + leaderboardId);
		}
	}

	public static final class Achievements {
		private static final Set<String> sUnlocked = new HashSet<String>();

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static synchronized void unlock(GoogleApiClient client, String achievementId) {
			sUnlocked.add(client.getPlayerId() + "/" + achievementId);
		}

		/**
		 * Play Games has no such method; it reads the unlocks recorded by unlock above.
		 */
		public static synchronized boolean isUnlocked(String playerId, String achievementId) {
			return sUnlocked.contains(playerId + "/" + achievementId);
		}
	}

	public static final class Players {
		public static String getCurrentPlayerId(GoogleApiClient client) {
			return client.getPlayerId();
		}
	}

	public static final class Invitations {
		static final Map<String, OnInvitationReceivedListener> sListeners = new HashMap<String, OnInvitationReceivedListener>();

		public static synchronized void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
			sListeners.put(client.getPlayerId(), listener);
		}

		public static Intent getInvitationInboxIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
		}
	}

	/**
	 * Each player's saves by name; a save that is missing opens empty. An open copy is held by its
	 * device until it is committed or discarded, and until then that device cannot open the save
	 * again. A copy committed after another commit of the same save is kept as a conflict: the next
	 * open answers both copies, and resolveConflict commits the one chosen.
	 */
	public static final class Snapshots {
		private static final class Held {
			final GoogleApiClient client;
			final String name;
			final int version;

			Held(GoogleApiClient client, String name, int version) {
				this.client = client;
				this.name = name;
				this.version = version;
			}
		}

		private static final Map<String, byte[]> sData = new HashMap<String, byte[]>();
		private static final Map<String, Long> sModified = new HashMap<String, Long>();
		private static final Map<String, Integer> sVersion = new HashMap<String, Integer>();
		private static final Map<String, Snapshot> sConflicts = new HashMap<String, Snapshot>();
		private static final List<Held> sHeld = new ArrayList<Held>();

		/** What the player's save holds now, for a look from outside the game. */
		public static synchronized byte[] getData(String playerId, String name) {
			return sData.get(playerId + "/" + name);
		}

		public static synchronized PendingResult<com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult> open(
				GoogleApiClient client, String name, boolean createIfMissing) {
			String key = client.getPlayerId() + "/" + name;
			if (held(client, name) != null)
				return new PendingResult<com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult>(
						new com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult(GamesStatusCodes.STATUS_INTERNAL_ERROR, null, null, null));
			byte[] data = sData.containsKey(key) ? sData.get(key) : new byte[0];
			long modified = sModified.containsKey(key) ? sModified.get(key) : 0;
			sHeld.add(new Held(client, name, version(key)));
			Snapshot conflict = sConflicts.get(key);
			return new PendingResult<com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult>(
					new com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult(conflict == null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT,
							new Snapshot(name, data, modified), conflict, conflict == null ? null : key));
		}

		public static synchronized PendingResult<com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult> commitAndClose(
				GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
			String key = client.getPlayerId() + "/" + snapshot.getName();
			Held held = held(client, snapshot.getName());
			sHeld.remove(held);
			if (held != null && held.version == version(key))
				store(key, snapshot);
			else
				sConflicts.put(key, new Snapshot(snapshot.getName(), contents(snapshot), System.currentTimeMillis()));
			return new PendingResult<com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult>(
					new com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult(GamesStatusCodes.STATUS_OK));
		}

		public static synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
			sHeld.remove(held(client, snapshot.getName()));
		}

		public static synchronized PendingResult<com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult> resolveConflict(
				GoogleApiClient client, String conflictId, Snapshot snapshot) {
			sHeld.remove(held(client, snapshot.getName()));
			sConflicts.remove(conflictId);
			store(conflictId, snapshot);
			return open(client, snapshot.getName(), true);
		}

		private static Held held(GoogleApiClient client, String name) {
			for (Held held : sHeld)
				if (held.client == client && held.name.equals(name))
					return held;
			return null;
		}

		private static int version(String key) {
			return sVersion.containsKey(key) ? sVersion.get(key) : 0;
		}

		private static void store(String key, Snapshot snapshot) {
			sData.put(key, contents(snapshot));
			sModified.put(key, System.currentTimeMillis());
			sVersion.put(key, version(key) + 1);
		}

		private static byte[] contents(Snapshot snapshot) {
			try {
				return snapshot.getSnapshotContents().readFully();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Rooms of two players: two creators asking for one auto-match opponent are matched, an invited
	 * player gets an Invitation and joins by its id, and a room connects once both are in. A player
	 * who leaves withdraws the invitations not yet accepted, and the other player is told.
	 */
	public static final class RealTimeMultiplayer {

		public interface ReliableMessageSentCallback {
			void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
		}

		private static final class Match {
			final Room room;
			final boolean autoMatch;
			final Map<String, RoomConfig> configs = new HashMap<String, RoomConfig>();
			final Map<String, String> invitees = new HashMap<String, String>();
			boolean connected = false;

			Match(String roomId, boolean autoMatch) {
				room = new Room(roomId);
				this.autoMatch = autoMatch;
			}

			int joined() {
				int n = 0;
				for (Participant p : room.getParticipants())
					if (p.getStatus() == Participant.STATUS_JOINED)
						n++;
				return n;
			}
		}

		private static final Map<String, Match> sMatches = new HashMap<String, Match>();
		private static final Map<String, Match> sInvitations = new HashMap<String, Match>();
		private static int sNext = 0;

		public static synchronized void create(GoogleApiClient client, final RoomConfig config) {
			// Only whether criteria are present matters here. The minimum and maximum player
			// counts, and the exclusive bit mask that Play Games matches on, are ignored, and only
			// one waiting opponent is looked for.
			boolean autoMatch = config.autoMatchCriteria != null && config.invitees.isEmpty();
			Match match = null;
			for (Match m : sMatches.values()) {
				if (autoMatch && m.autoMatch && !m.connected && m.joined() == 1 && m.room.getParticipantId(client.getPlayerId()) == null)
					match = m;
			}
			if (match == null) {
				match = new Match("room_" + (++sNext), autoMatch);
				sMatches.put(match.room.getRoomId(), match);
			}
			final Room room = match.room;
			enter(match, client, config);
			post(() -> config.updateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room));
			for (String invitee : config.invitees) {
				final Invitation invitation = new Invitation("invitation_" + (++sNext));
				sInvitations.put(invitation.getInvitationId(), match);
				match.invitees.put(invitation.getInvitationId(), invitee);
				// An invitee with no listener registered in this process hears nothing, though the
				// invitation can still be joined by its id; Play Games also reaches such players
				// through its own notifications.
				final OnInvitationReceivedListener listener = Invitations.sListeners.get(invitee);
				if (listener != null)
					post(() -> listener.onInvitationReceived(invitation));
			}
			connectWhenFull(match);
		}

		public static synchronized void join(GoogleApiClient client, final RoomConfig config) {
			final Match match = sInvitations.remove(config.invitationId);
			if (match == null) {
				post(() -> config.updateListener.onJoinedRoom(GamesStatusCodes.STATUS_INVALID_REAL_TIME_ROOM_ID, null));
				return;
			}
			match.invitees.remove(config.invitationId);
			enter(match, client, config);
			post(() -> config.updateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, match.room));
			connectWhenFull(match);
		}

		public static synchronized void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
			post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
			final Match match = sMatches.get(roomId);
			if (match == null)
				return;
			final String leaver = match.room.getParticipantId(client.getPlayerId());
			for (Participant p : match.room.getParticipants()) {
				if (p.getParticipantId().equals(leaver)) {
					p.setStatus(Participant.STATUS_LEFT);
				} else if (p.getStatus() == Participant.STATUS_JOINED) {
					final RoomConfig other = match.configs.get(p.getParticipantId());
					post(() -> other.statusListener.onPeerLeft(match.room, Collections.singletonList(leaver)));
				}
			}
			for (final String invitationId : match.invitees.keySet()) {
				sInvitations.remove(invitationId);
				final OnInvitationReceivedListener invitee = Invitations.sListeners.get(match.invitees.get(invitationId));
				if (invitee != null)
					post(() -> invitee.onInvitationRemoved(invitationId));
			}
			match.invitees.clear();
			if (match.joined() == 0)
				sMatches.remove(roomId);
		}

		/**
		 * No length check is made here, unlike Play Games, which refuses reliable messages longer
		 * than 1400 bytes.
		 */
		public static synchronized int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback,
				byte[] messageData, String roomId, final String recipientParticipantId) {
			final int token = ++sNext;
			Match match = sMatches.get(roomId);
			int status = GamesStatusCodes.STATUS_INVALID_REAL_TIME_ROOM_ID;
			if (match != null) {
				for (Participant p : match.room.getParticipants()) {
					if (p.getParticipantId().equals(recipientParticipantId) && p.getStatus() == Participant.STATUS_JOINED) {
						final RealTimeMessageReceivedListener listener = match.configs.get(recipientParticipantId).messageListener;
						final RealTimeMessage message = new RealTimeMessage(match.room.getParticipantId(client.getPlayerId()), messageData.clone());
						post(() -> listener.onRealTimeMessageReceived(message));
						status = GamesStatusCodes.STATUS_OK;
					}
				}
			}
			final int statusCode = status;
			if (callback != null)
				post(() -> callback.onRealTimeMessageSent(statusCode, token, recipientParticipantId));
			return token;
		}

		/**
		 * The player counts are ignored and the intent carries only its action, whereas the Play
		 * Games picker uses them to limit how many opponents can be chosen.
		 */
		public static Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
			return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
		}

		/**
		 * The minimum to start is ignored and only the room id goes into the intent, unlike Play
		 * Games, which uses it to decide when the room may start.
		 */
		public static Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
			return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM").putExtra("room", room.getRoomId());
		}

		private static void enter(Match match, GoogleApiClient client, RoomConfig config) {
			Participant participant = new Participant("p_" + client.getPlayerId(), client.getPlayerId(), client.getDisplayName());
			match.room.addParticipant(participant);
			match.configs.put(participant.getParticipantId(), config);
		}

		private static void connectWhenFull(Match match) {
			if (match.connected || match.joined() < 2)
				return;
			match.connected = true;
			final Room room = match.room;
			for (final RoomConfig config : match.configs.values()) {
				post(() -> config.statusListener.onConnectedToRoom(room));
				post(() -> config.updateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room));
			}
		}
	}
}
