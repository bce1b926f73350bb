/*
 * Carries the status, snapshots and conflict id that opening or committing a save returns.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play Games' saved-game results.
 */
public interface Snapshots {

	class OpenSnapshotResult implements Result {
		private final Status mStatus;
		private final Snapshot mSnapshot;
		private final Snapshot mConflictingSnapshot;
		private final String mConflictId;

		public OpenSnapshotResult(int statusCode, Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId) {
			mStatus = new Status(statusCode);
			mSnapshot = snapshot;
			mConflictingSnapshot = conflictingSnapshot;
			mConflictId = conflictId;
		}

		public Status getStatus() {
			return mStatus;
		}

		public Snapshot getSnapshot() {
			return mSnapshot;
		}

		public Snapshot getConflictingSnapshot() {
			return mConflictingSnapshot;
		}

		public String getConflictId() {
			return mConflictId;
		}
	}

	class CommitSnapshotResult implements Result {
		private final Status mStatus;

		public CommitSnapshotResult(int statusCode) {
			mStatus = new Status(statusCode);
		}

		public Status getStatus() {
			return mStatus;
		}
	}
}
