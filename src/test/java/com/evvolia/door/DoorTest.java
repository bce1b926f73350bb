/*
 * Tests the door calls of WSEvvoliaDoor against a DoorServer that setUp clears and points at
 * test-mode user "7" on the Google market. The tests cover door info, notice, vars and gifts, the
 * ads that are saved locally and clicked, and the item log. They also cover both rank boards, the
 * busy flags that make an overlapping call answer -1 until EvvoliaDoorInit, and a server that is
 * down.
 */
package com.evvolia.door;

import static com.evvolia.door.WSEvvoliaDoor.*;
import static doorserver.DoorServer.rec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doorserver.DoorServer;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {
	private Activity act;
	private DoorServer door;

	@Before
	public void setUp() throws Exception {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		door = DoorHelper.start(act);
	}

	/**
	 * This is a web ad whose 4x3 PNG is served, so a saved ad's image must load 4 pixels wide.
	 */
	private Map<String, String> ad(long id) throws Exception {
		return rec("ID", id, "ADSKIND", ADSKIND_WEB, "COMMAND", "http://ads.example/" + id, "INFO", "game " + id,
				"IMAGEFILE", door.image("ad" + id, DoorHelper.png(4, 3)));
	}

	@Test
	public void doorInfoReturnsNoticeGiftVarsAndAdAndSavesTheAd() throws Exception {
		door.notice = "maintenance";
		door.noticeId = 3;
		door.vars.put("speed", "5");
		door.vars.put("level", "hard");
		door.gifts.add(rec("GIFTID", 11, "GIFT", "coin#100", "COMMENT", "welcome", "DATEREG", "2026-12-01T10:20:30"));
		door.ads.add(ad(21));
		// The key "none" is not set on the server, so VARLIST must hold only speed and level.
		MX_DOORINFO info = EvvoliaDoorInfo(true, true, true, "speed#level#none", 0, 320, 50);
		assertEquals(1, info.RET);
		assertEquals("maintenance", info.NOTIFY);
		assertEquals(3, info.NOTIFYID);
		assertEquals(11, info.GIFT.GIFTID);
		assertEquals(Map.of("speed", "5", "level", "hard"), info.VARLIST);
		assertEquals(21, info.ADS.ID);
		MX_ADSINFO local = AdsLoadLocal(act);
		assertEquals("game 21", local.INFO);
		assertEquals(4, local.IMAGE.getWidth());
	}

	@Test
	public void notifyVarsAndGiftsComeAndAReceivedGiftIsLogged() throws Exception {
		door.notice = "event";
		MX_RESULT notice = EvvoliaNotifyGet();
		assertEquals(1, notice.RET);
		assertEquals("event", notice.RETSTRING);
		door.vars.put("a", "1");
		door.vars.put("b", "2");
		assertEquals(Map.of("a", "1", "b", "2"), EvvoliaVarGet("a#b").VARLIST);
		door.gifts.add(rec("GIFTID", 11, "GIFT", "coin#100", "COMMENT", "welcome", "DATEREG", "2026-12-01T10:20:30"));
		MX_GIFTLIST gifts = EvvoliaGiftGet();
		assertEquals(1, gifts.COUNT);
		// Calendar months count from 0, so month 11 is the twelfth month of DATEREG.
		assertEquals(new GregorianCalendar(2026, 11, 1, 10, 20, 30).getTime(), gifts.GIFT[0].DATEREG);
		assertEquals(1, EvvoliaGiftReceived(11).RET);
		assertEquals("11", door.log("EvvoliaGiftReceived").get(0).get("GIFTID"));
		// Once gift 11 is logged as received for this user, the server leaves it out of later
		// lists.
		assertEquals(0, EvvoliaGiftGet().COUNT);
	}

	@Test
	public void adsGetSavesTheFirstAdAndClearsItWhenThereIsNone() throws Exception {
		door.ads.add(ad(21));
		door.ads.add(ad(22));
		assertEquals(2, EvvoliaAdsGet(0, 320, 50).COUNT);
		assertEquals(21, AdsLoadLocal(act).ID);
		door.ads.clear();
		// An empty ad list must also clear the ad that was saved before.
		assertEquals(0, EvvoliaAdsGet(0, 320, 50).COUNT);
		assertNull(AdsLoadLocal(act));
	}

	@Test
	public void adsClickedOpensTheAdAndLogsTheClick() throws Exception {
		door.ads.add(ad(21));
		EvvoliaAdsGet(0, 320, 50);
		AdsClicked(act, AdsLoadLocal(act));
		Intent it = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("http://ads.example/21", it.getDataString());
		// The log is polled for up to 5 s because the click log may reach the server only after
		// AdsClicked returns.
		assertEquals("21", DoorHelper.log("EvvoliaAdsClickLog", 1).get(0).get("ADSID"));
	}

	@Test
	public void testRunLogsItemsAndPagesRanksToTheEnd() throws Exception {
		for (int i = 1; i <= 4; i++) {
			// Four phones register under user "1" with a page size of 3, so the ranking needs more
			// than one page. The run is bounded by the 20 s join.
			EvvoliaSetUserInfo(act, "1", 1, "p" + i, true);
			EvvoliaRankRegister(0, i, 0, 0, 0, "", 3);
		}
		Thread t = new Thread(() -> WSEvvoliaDoor.Test(act));
		t.start();
		t.join(20000);
		assertFalse(t.isAlive());
		assertEquals("아이템1,1,아이템2,2,아이템3,3", door.log("EvvoliaItemLog").get(0).get("GAMEITEMDATA"));
	}

	/**
	 * Joins the rank and phone of each row, for example "1:p1 2:p3".
	 */
	private static String phones(MX_RANKLIST l) {
		String s = "";
		for (int i = 0; i < l.COUNT; i++)
			s += (i > 0 ? " " : "") + l.RANKLIST[i].RANKORDER + ":" + l.RANKLIST[i].PHONENUMBER;
		return s;
	}

	@Test
	public void rankRegisterGivesMyRankAndTheFirstPageAndNextPagesOn() {
		// The OneDay pass gets its own board, since DoorServer keys that board by day as well. The
		// scores p1 40, p3 30, me 25, p2 20 and p0 10 make me third of 5. Pages of 2 starting at
		// 0, 2 and 4 then give the three strings asserted below.
		for (boolean oneDay : new boolean[] { false, true }) {
			int[] scores = { 10, 40, 20, 30 };
			for (int i = 0; i < 4; i++) {
				DoorHelper.user(act, "p" + i);
				if (oneDay) EvvoliaRankRegisterOneDay(0, scores[i], 0, 0, 0, "", 2);
				else EvvoliaRankRegister(0, scores[i], 0, 0, 0, "", 2);
			}
			DoorHelper.user(act, "me");
			MX_RANKLIST first = oneDay ? EvvoliaRankRegisterOneDay(0, 25, 0, 1, 2, "x", 2) : EvvoliaRankRegister(0, 25, 0, 1, 2, "x", 2);
			assertEquals(3, first.MYRANK);
			assertEquals(5, first.TOTAL);
			assertEquals("1:p1 2:p3", phones(first));
			assertNotNull(first.RANKLIST[0].REGDATE);
			MX_RANKLIST next = oneDay ? EvvoliaRankNextOneDay(0, 2, 2) : EvvoliaRankNext(0, 2, 2);
			assertEquals("3:me 4:p2", phones(next));
			next = oneDay ? EvvoliaRankNextOneDay(0, 2, 4) : EvvoliaRankNext(0, 2, 4);
			assertEquals("5:p0", phones(next));
		}
	}

	@Test
	public void aSecondCallWhileOneRunsAnswersMinusOneUntilDoorInit() throws Exception {
		// The one-second answer delay keeps the first call running while the second is made.
		door.delay = 1000;
		MX_RESULT[] first = new MX_RESULT[1];
		Thread t = new Thread(() -> first[0] = EvvoliaItemLog("a"));
		t.start();
		while (!bEvvoliaItemLog)
			Thread.sleep(10);
		// The call waits for the busy flag, so the second call overlaps the first. It must fail at
		// once with -1 and no message, and it never reaches the server.
		MX_RESULT second = EvvoliaItemLog("b");
		assertEquals(-1, second.RET);
		assertNull(second.RETSTRING);
		t.join();
		assertEquals(1, first[0].RET);
		assertEquals(1, door.log("EvvoliaItemLog").size());
		door.delay = 0;
		bEvvoliaRankNext = true; // as a call whose answer never came leaves it
		assertEquals(-1, EvvoliaRankNext(0, 3, 0).RET);
		EvvoliaDoorInit();
		assertEquals(1, EvvoliaRankNext(0, 3, 0).RET);
	}

	@Test
	public void aServerThatIsDownGivesMinusOneWithItsReason() throws Exception {
		// The stopped server refuses connections, and each result must carry that error in
		// RETSTRING. In the finally block, start reopens the same port, so later tests still reach
		// the endpoint they use.
		door.stop();
		try {
			MX_RESULT item = EvvoliaItemLog("a");
			MX_RANKLIST rank = EvvoliaRankRegister(0, 1, 0, 0, 0, "", 3);
			MX_DOORINFO info = EvvoliaDoorInfo(true, true, true, "", 0, 320, 50);
			for (MX_RESULT r : List.of(item, info))
				assertTrue(r.RETSTRING, r.RET == -1 && r.RETSTRING.contains("Connection refused"));
			assertTrue(rank.RETSTRING, rank.RET == -1 && rank.RETSTRING.contains("Connection refused"));
		} finally {
			door.start();
		}
	}
}
