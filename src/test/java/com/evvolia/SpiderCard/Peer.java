/*
 * Acts as a second Play Games player inside the test process, with its own GoogleApiClient under
 * the id "player_2" and the display name "Peer". It registers for invitations when built.
 * quickGame, invite and accept create or join a room with a config that routes messages and room
 * status back to this object. The callbacks record what tests check: the room once created or
 * joined, the connected flag, the latest invitation, every packet received, and the participant
 * ids that left. send and leave need a room first, and accept needs an invitation.
 */
package com.evvolia.SpiderCard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A second player in the same process: creates, joins and leaves rooms and sends and receives
 * messages, as another device would.
 */
class Peer implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener, OnInvitationReceivedListener {
	static final String ID = "player_2";
	/**
	 * The second argument is the name SpiderCard hands to the engine as the enemy name, which
	 * tests assert as "Peer".
	 */
	final GoogleApiClient client = new GoogleApiClient(ID, "Peer");
	final List<byte[]> received = new ArrayList<byte[]>();
	/**
	 * Collects ids from every onPeerLeft and is never cleared, so counts build up over the rooms
	 * one Peer is used in.
	 */
	final List<String> peersLeft = new ArrayList<String>();
	/**
	 * Null until onRoomCreated or onJoinedRoom, so send and leave must wait for one of them.
	 */
	Room room = null;
	boolean connected = false;
	Invitation invitation = null;

	Peer() {
		Games.Invitations.registerInvitationListener(client, this);
	}

	private RoomConfig.Builder config() {
		return RoomConfig.builder(this).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);
	}

	void quickGame() {
		// Automatches with exactly one other player (minimum 1, maximum 1) and variant mask 0.
		Games.RealTimeMultiplayer.create(client, config().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
	}

	void invite(String playerId) {
		Games.RealTimeMultiplayer.create(client, config().addPlayersToInvite(new ArrayList<String>(Arrays.asList(playerId))).build());
	}

	void accept() {
		// Accepts the invitation last seen by onInvitationReceived; invitation must not be null.
		Games.RealTimeMultiplayer.join(client, config().setInvitationIdToAccept(invitation.getInvitationId()).build());
	}

	void leave() {
		Games.RealTimeMultiplayer.leave(client, this, room.getRoomId());
	}

	/** Sends a 13-byte game packet that starts with head, as SpiderCard sends them. */
	void send(String head) {
		// Bytes past head stay zero, e.g. "P\5" becomes 'P', 5 and eleven zeros; a head longer
		// than 13 characters throws.
		byte[] packet = new byte[13];
		for (int i = 0; i < head.length(); i++)
			packet[i] = (byte) head.charAt(i);
		// Addresses SpiderCard's participant in the room, found by its player id, with no send
		// callback.
		Games.RealTimeMultiplayer.sendReliableMessage(client, null, packet, room.getRoomId(), room.getParticipantId(BaseGameActivity.PLAYER_ID));
	}

	public void onRealTimeMessageReceived(RealTimeMessage message) {
		received.add(message.getMessageData());
	}

	/** Byte 0 of each packet received, as characters. */
	String codes() {
		StringBuilder codes = new StringBuilder();
		for (byte[] packet : received)
			codes.append((char) packet[0]);
		return codes.toString();
	}

	public void onRoomConnected(int statusCode, Room room) {
		// Set whatever the status code is.
		connected = true;
	}

	public void onInvitationReceived(Invitation invitation) {
		this.invitation = invitation;
	}

	public void onPeerLeft(Room room, List<String> participantIds) {
		peersLeft.addAll(participantIds);
	}

	public void onRoomCreated(int statusCode, Room room) {
		this.room = room;
	}

	public void onJoinedRoom(int statusCode, Room room) {
		this.room = room;
	}

	public void onLeftRoom(int statusCode, String roomId) {
	}

	public void onInvitationRemoved(String invitationId) {
	}

	public void onRoomConnecting(Room room) {
	}

	public void onRoomAutoMatching(Room room) {
	}

	public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
	}

	public void onPeerDeclined(Room room, List<String> participantIds) {
	}

	public void onPeerJoined(Room room, List<String> participantIds) {
	}

	public void onConnectedToRoom(Room room) {
	}

	public void onDisconnectedFromRoom(Room room) {
	}

	public void onPeersConnected(Room room, List<String> participantIds) {
	}

	public void onPeersDisconnected(Room room, List<String> participantIds) {
	}

	public void onP2PConnected(String participantId) {
	}

	public void onP2PDisconnected(String participantId) {
	}
}
