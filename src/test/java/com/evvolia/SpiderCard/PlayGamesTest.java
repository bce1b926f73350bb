/*
 * Drives SpiderCard's Play Games handling through its handler message codes under Robolectric,
 * with Peer as the other player. Each test starts a fresh activity with Host.start and most sign
 * in with message 40 first. Results are read from what the engine received through Host.args and
 * Host.codes, from intents the activity started, and from the games service's own records of
 * unlocks, scores, snapshots and room membership. Saves and loads run off the main thread, so
 * those tests poll with Host.until.
 */
package com.evvolia.SpiderCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	/**
	 * The player id SpiderCard signs in as, used to query its unlocks, scores and snapshots.
	 */
	private static final String ME = BaseGameActivity.PLAYER_ID;

	private static ActivityController<SpiderCard> signedIn() {
		ActivityController<SpiderCard> controller = Host.start();
		// Message 40 signs in; the first test shows the engine then gets code 103 with byte 1 set
		// to 1.
		Host.send(40, 0);
		return controller;
	}

	/** A quick game of the signed-in SpiderCard against peer, up to the waiting room's RESULT_OK. */
	private static Peer quickGame(SpiderCard act) {
		Peer peer = new Peer();
		// Message 52 starts SpiderCard's quick game; the peer automatching afterwards fills the
		// room.
		Host.send(52, 0);
		peer.quickGame();
		Host.idle();
		assertTrue(peer.connected);
		Intent waitingRoom = Host.nextStarted();
		assertEquals("com.google.android.gms.games.SHOW_WAITING_ROOM", waitingRoom.getAction());
		// Answering the waiting room with RESULT_OK lets the game go ahead on SpiderCard's side.
		shadowOf(act).receiveResult(waitingRoom, Activity.RESULT_OK, null);
		Host.idle();
		return peer;
	}

	private static String saved(String name) {
		// Null when nothing was saved under name for ME.
		byte[] data = Games.Snapshots.getData(ME, name);
		return data == null ? null : new String(data);
	}

	/** Writes text to the local result file and waits until message 42 has saved it to the cloud. */
	private static void saveResult(File result, String text) throws Exception {
		Files.write(result.toPath(), text.getBytes());
		Host.send(42, 0);
		// The save finishes off the main thread, so this polls until the cloud holds text;
		// Host.until fails after 500 tries.
		Host.until(() -> text.equals(saved("Spidercard_Result")));
	}

	@Test
	public void signInAndSignOutReachTheEngine() {
		Host.start();
		Host.send(40, 0);
		assertEquals(103, Host.lastMessage()[0]);
		assertEquals(1, Host.lastMessage()[1]);
		// Message 41 signs out, which the engine hears as code 103 with byte 1 set to 0.
		Host.send(41, 0);
		assertEquals(103, Host.lastMessage()[0]);
		assertEquals(0, Host.lastMessage()[1]);
	}

	@Test
	public void aBoardAskedForWhileSignedOutOpensAfterSignIn() {
		Host.start();
		// Asking for the leaderboards while signed out signs in first (byte 1 becomes 1) and then
		// opens them.
		Host.send(70, 0);
		assertEquals(1, Host.lastMessage()[1]);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", Host.nextStarted().getAction());
		Host.send(71, 0);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", Host.nextStarted().getAction());
	}

	@Test
	public void unlocksAndScoresReachTheServiceWithTheirIds() {
		SpiderCard act = signedIn().get();
		// For message 78, arg1 12 selects the hard two-minute-clear achievement; for 75, arg1 is
		// multiplied by 1000 (95 becomes 95000); 76 posts arg1 unchanged.
		Host.send(78, 12);
		assertTrue(Games.Achievements.isUnlocked(ME, act.getString(R.string.achievement_hard_2minutesclear)));
		Host.send(75, 95);
		assertEquals(95000L, (long) Games.Leaderboards.getBestScore(ME, act.getString(R.string.leaderboard_hardmodebesttime)));
		Host.send(76, 30);
		assertEquals(30L, (long) Games.Leaderboards.getBestScore(ME, act.getString(R.string.leaderboard_stagetotalstars)));
	}

	@Test
	public void savedFilesGoToTheCloudAndTheResultLoadsBack() throws Exception {
		SpiderCard act = signedIn().get();
		File result = new File(act.getFilesDir(), "result.dat");
		File etc = new File(act.getFilesDir(), "etc.dat");
		Files.write(result.toPath(), "stage=12;stars=30".getBytes());
		Files.write(etc.toPath(), "sound=off".getBytes());
		// Names the two local files that message 42 saves as Spidercard_Result and message 43 as
		// Spidercard_Etc.
		NetworkJNI.doSaveGamePath(result.getPath(), etc.getPath());
		Host.send(42, 0);
		Host.send(43, 0);
		Host.until(() -> "stage=12;stars=30".equals(saved("Spidercard_Result")) && "sound=off".equals(saved("Spidercard_Etc")));
		// With the local file gone, message 45 loads the cloud copy back; codes ending in "cv"
		// mark the load as finished.
		result.delete();
		Host.send(45, 0);
		Host.until(() -> Host.codes().endsWith("cv"));
		assertEquals("stage=12;stars=30", new String(Files.readAllBytes(result.toPath())));
		saveResult(result, "stage=13;stars=33");
	}

	@Test
	public void aSaveInConflictWithAnotherDeviceIsResolvedAndWritten() throws Exception {
		SpiderCard act = signedIn().get();
		File result = new File(act.getFilesDir(), "result.dat");
		NetworkJNI.doSaveGamePath(result.getPath(), new File(act.getFilesDir(), "etc.dat").getPath());
		// A second client for the same player opens the result snapshot before SpiderCard saves,
		// so its later commit is based on an older version.
		GoogleApiClient otherDevice = new GoogleApiClient(ME, BaseGameActivity.PLAYER_NAME);
		Snapshot[] opened = { null };
		Games.Snapshots.open(otherDevice, "Spidercard_Result", true).setResultCallback(r -> opened[0] = r.getSnapshot());
		Host.idle();
		saveResult(result, "stage=30");
		// This commit conflicts with SpiderCard's save of "stage=30"; the next save must still
		// reach the cloud.
		opened[0].getSnapshotContents().writeBytes("stage=31".getBytes());
		Games.Snapshots.commitAndClose(otherDevice, opened[0], null);
		saveResult(result, "stage=32");
	}

	@Test
	public void theCloudResultReplacesOnlyAShorterLocalFile() throws Exception {
		SpiderCard act = signedIn().get();
		File result = new File(act.getFilesDir(), "result.dat");
		NetworkJNI.doSaveGamePath(result.getPath(), new File(act.getFilesDir(), "etc.dat").getPath());
		saveResult(result, "stage=3");
		// An empty file is shorter than the cloud's 7 bytes, so the load replaces it.
		Files.write(result.toPath(), new byte[0]);
		Host.send(45, 0);
		Host.until(() -> Host.codes().endsWith("cv"));
		assertEquals("stage=3", new String(Files.readAllBytes(result.toPath())));

		// 9 bytes is longer than the cloud's "stage=3", so the load must keep the local file; the
		// wait is on the AsyncTask pool finishing a task, since the file's content cannot change
		// to show the load ended.
		Files.write(result.toPath(), "stage=120".getBytes());
		ThreadPoolExecutor pool = (ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		long done = pool.getCompletedTaskCount();
		Host.send(45, 0);
		Host.until(() -> pool.getCompletedTaskCount() > done);
		assertEquals("stage=120", new String(Files.readAllBytes(result.toPath())));
		assertTrue(Host.codes().endsWith("cv"));
	}

	@Test
	public void aQuickGameConnectsAndExchangesNations() {
		SpiderCard act = signedIn().get();
		Peer peer = quickGame(act);
		// The enemy name is the peer's display name, and 'w' is the engine's last code after the
		// waiting room's RESULT_OK.
		assertEquals(Arrays.asList("Peer"), Host.args("doneGooPlayEnemyName"));
		assertTrue(Host.codes().endsWith("w"));
		assertEquals("N", peer.codes());
		// SpiderCard's first packet is 'N' followed by its nation, "zz", the same nation reported
		// at start.
		assertEquals("zz", new String(peer.received.get(0), 1, 2));
		peer.send("Nkr");
		Host.idle();
		assertEquals(Arrays.asList("kr"), Host.args("doneGooPlayEnemyNation"));
		peer.leave();
		Host.send(66, 0);
	}

	@Test
	public void inGameMessagesArriveBothWays() {
		SpiderCard act = signedIn().get();
		Peer peer = quickGame(act);
		// Messages 53, 54, 56 and 58 send packets headed S, P, R and T after the opening N; arg1 7
		// of message 54 goes into byte 1 of the P packet, which is the third received.
		Host.send(53, 0);
		Host.send(54, 7);
		Host.send(56, 0);
		Host.send(58, 0);
		assertEquals("NSPRT", peer.codes());
		assertEquals(7, peer.received.get(2)[1]);

		// The peer's S, T, P, X, R and U arrive at the engine as s, t, p, z, r and u.
		for (String packet : new String[] { "S", "T", "P\5", "X", "R", "U" })
			peer.send(packet);
		Host.idle();
		assertTrue(Host.codes().endsWith("stpzru"));
		// Codes are built from the same list of doneGooPlayMessage arguments, so the index of the
		// last 'p' picks that packet's message; byte 1 carries the 5 the peer sent.
		byte[] clear = (byte[]) Host.args("doneGooPlayMessage").get(Host.codes().lastIndexOf('p'));
		assertEquals(5, clear[1]);

		// Message 57 sends U and leaves the room, so the peer sees SpiderCard's participant "p_"
		// plus ME leave.
		Host.send(57, 0);
		assertTrue(peer.codes().endsWith("U"));
		assertEquals(Arrays.asList("p_" + ME), peer.peersLeft);
		peer.leave();
	}

	@Test
	public void aPeerDisconnectReachesTheEngineAndLeavesTheRoom() {
		SpiderCard act = signedIn().get();
		Peer peer = quickGame(act);
		// A D packet reaches the engine as 'd' and also makes SpiderCard leave the room.
		peer.send("D");
		Host.idle();
		assertTrue(Host.codes().endsWith("d"));
		assertEquals(Arrays.asList("p_" + ME), peer.peersLeft);
		peer.leave();
	}

	@Test
	public void leavingTheRoomTellsThePeer() {
		ActivityController<SpiderCard> controller = signedIn();
		SpiderCard act = controller.get();
		Peer peer = quickGame(act);
		// Message 66 gives the engine 'e' and takes SpiderCard out of the room.
		Host.send(66, 0);
		assertTrue(Host.codes().endsWith("e"));
		assertEquals(1, peer.peersLeft.size());
		peer.leave();

		peer = quickGame(act);
		// Message 55 sends X before leaving.
		Host.send(55, 0);
		assertTrue(peer.codes().endsWith("X"));
		assertEquals(1, peer.peersLeft.size());
		peer.leave();

		peer = quickGame(act);
		// Stopping the activity also sends X to the peer.
		controller.pause().stop();
		Host.idle();
		assertTrue(peer.codes().endsWith("X"));
		peer.leave();
	}

	@Test
	public void leavingTheWaitingRoomLeavesEvenARoomCreatedLate() {
		signedIn();
		Host.send(52, 0);
		// Message 123 leaves the waiting room before any room exists; a peer automatching
		// afterwards must not connect.
		Host.send(123, 0);
		Peer peer = new Peer();
		peer.quickGame();
		Host.idle();
		assertFalse(peer.connected);
		peer.leave();

		// Posting 52 and 123 without idling between them queues both before the room creation
		// returns, so the leave comes before the room; still no connection and no enemy name.
		SpiderCard.mAct.mHandler.sendEmptyMessage(52);
		SpiderCard.mAct.mHandler.sendEmptyMessage(123);
		Host.idle();
		peer = new Peer();
		peer.quickGame();
		Host.idle();
		assertFalse(peer.connected);
		assertTrue(Host.args("doneGooPlayEnemyName").isEmpty());
		peer.leave();
	}

	@Test
	public void anInvitationIsAcceptedByMessage64OrFromTheInbox() {
		SpiderCard act = signedIn().get();
		Peer peer = new Peer();
		peer.invite(ME);
		Host.idle();
		// An incoming invitation reaches the engine as 'i'; message 64 accepts it, connecting the
		// peer and opening the waiting room.
		assertTrue(Host.codes().endsWith("i"));
		Host.send(64, 0);
		assertTrue(peer.connected);
		assertEquals(Arrays.asList("Peer"), Host.args("doneGooPlayEnemyName"));
		assertEquals("com.google.android.gms.games.SHOW_WAITING_ROOM", Host.nextStarted().getAction());
		Host.send(66, 0);
		peer.leave();

		peer = new Peer();
		peer.invite(ME);
		Host.idle();
		// Message 61 opens the invitation inbox; answering with the invitation whose id SpiderCard
		// holds in mIncomingInvitationId joins that room.
		Host.send(61, 0);
		Intent inbox = Host.nextStarted();
		assertEquals("com.google.android.gms.games.SHOW_INVITATIONS", inbox.getAction());
		shadowOf(act).receiveResult(inbox, Activity.RESULT_OK,
				new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation(act.mIncomingInvitationId)));
		Host.idle();
		assertTrue(peer.connected);
		Host.send(66, 0);
		peer.leave();
	}

	@Test
	public void cancellingTheWaitingRoomOfAnAcceptedInvitationLeavesTheRoom() {
		SpiderCard act = signedIn().get();
		Peer peer = new Peer();
		peer.invite(ME);
		Host.idle();
		SpiderCard.mAct.mHandler.sendEmptyMessage(64);
		Intent waitingRoom;
		// Message 64 was posted without idling, so tasks run one at a time until the waiting room
		// starts; cancelling it must make SpiderCard leave the room.
		while ((waitingRoom = Host.nextStarted()) == null)
			shadowOf(Looper.getMainLooper()).runOneTask();
		shadowOf(act).receiveResult(waitingRoom, Activity.RESULT_CANCELED, null);
		Host.idle();
		assertEquals(Arrays.asList("p_" + ME), peer.peersLeft);
		peer.leave();
	}

	@Test
	public void aWithdrawnInvitationIsForgottenAndAcceptingNoneFails() {
		signedIn();
		Peer peer = new Peer();
		peer.invite(ME);
		Host.idle();
		// The peer leaving withdraws its invitation: the engine gets 'i' then 'd', the stored id
		// is cleared, and accepting with 64 then yields 'e'.
		peer.leave();
		Host.idle();
		assertTrue(Host.codes().endsWith("id"));
		assertNull(SpiderCard.mAct.mIncomingInvitationId);
		Host.send(64, 0);
		assertTrue(Host.codes().endsWith("e"));
	}

	@Test
	public void anInvitedFriendJoinsByAcceptingTheInvitation() {
		SpiderCard act = signedIn().get();
		Peer peer = new Peer();
		// Message 60 opens the opponent picker; returning Peer.ID sends the peer an invitation it
		// can accept.
		Host.send(60, 0);
		Intent picker = Host.nextStarted();
		assertEquals("com.google.android.gms.games.SELECT_OPPONENTS", picker.getAction());
		shadowOf(act).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>(Arrays.asList(Peer.ID))));
		Host.idle();
		assertNotNull(peer.invitation);
		peer.accept();
		Host.idle();
		assertTrue(peer.connected);
		assertEquals(Arrays.asList("Peer"), Host.args("doneGooPlayEnemyName"));
		Host.send(66, 0);
		peer.leave();
	}
}
