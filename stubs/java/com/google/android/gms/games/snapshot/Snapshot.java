/*
 * Holds one save's name, bytes and last-change time, all fixed at construction.
 */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Stand-in for Play Games' saved game: an open copy of one player's named save, its contents and
 * when it was last changed.
 */
public class Snapshot {
	private final String mName;
	private final SnapshotContents mContents;
	private final SnapshotMetadata mMetadata;

	public Snapshot(String name, byte[] data, long lastModified) {
		mName = name;
		mContents = new SnapshotContents(data);
		mMetadata = new SnapshotMetadata(lastModified);
	}

	public String getName() {
		return mName;
	}

	public SnapshotContents getSnapshotContents() {
		return mContents;
	}

	public SnapshotMetadata getMetadata() {
		return mMetadata;
	}

	public static class SnapshotContents {
		private byte[] mData;

		SnapshotContents(byte[] data) {
			mData = data;
		}

		/**
		 * Always returns true here, unlike Play Games, where writing can fail.
		 */
		public boolean writeBytes(byte[] data) {
			mData = data.clone();
			return true;
		}

		public byte[] readFully() throws IOException {
			return mData.clone();
		}
	}

	public static class SnapshotMetadata {
		private final long mLastModified;

		SnapshotMetadata(long lastModified) {
			mLastModified = lastModified;
		}

		public long getLastModifiedTimestamp() {
			return mLastModified;
		}
	}
}
