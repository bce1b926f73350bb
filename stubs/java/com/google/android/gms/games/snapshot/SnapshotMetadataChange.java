package com.google.android.gms.games.snapshot;

/**
 * Stand-in for Play Games' saved-game metadata change. The game commits it empty.
 */
public class SnapshotMetadataChange {

	public static final class Builder {
		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange();
		}
	}
}
