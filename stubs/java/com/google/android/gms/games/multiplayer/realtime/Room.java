package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Stand-in for Play Games' real-time room: its id and its participants.
 */
public class Room {
	private final String mRoomId;
	private final ArrayList<Participant> mParticipants = new ArrayList<Participant>();

	public Room(String roomId) {
		mRoomId = roomId;
	}

	public String getRoomId() {
		return mRoomId;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(mParticipants);
	}

	public String getParticipantId(String playerId) {
		for (Participant p : mParticipants) {
			if (p.getPlayerId().equals(playerId))
				return p.getParticipantId();
		}
		return null;
	}

	/**
	 * Real rooms lack this method; local room code adds entering players through it.
	 */
	public void addParticipant(Participant participant) {
		mParticipants.add(participant);
	}
}
