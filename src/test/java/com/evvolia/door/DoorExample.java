/*
 * Runs one pass of the main door calls against a local DoorServer and prints each answer. The
 * calls cover door info with notice, vars and gift, a var lookup, the gift list, receiving a gift,
 * an item log and a rank registration. It asserts nothing, so its output is for reading.
 */
package com.evvolia.door;

import static doorserver.DoorServer.rec;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doorserver.DoorServer;

/**
 * Example of the door SDK against the door server stand-in on loopback:
 * mvn -B test -Dtest=DoorExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DoorExample {
	@Test
	public void run() throws Exception {
		DoorServer door = new DoorServer().start();
		door.notice = "Servers rest at 04:00";
		door.noticeId = 1;
		door.vars.put("speed", "5");
		door.gifts.add(rec("GIFTID", 7, "GIFT", "coin#100", "COMMENT", "welcome", "DATEREG", "2026-12-12T09:00:00"));
		// The endpoint property is set before the first use of WSEvvoliaDoor, at the next call.
		System.setProperty("evvolia.door.url", door.url());

		Context context = RuntimeEnvironment.getApplication();
		WSEvvoliaDoor.EvvoliaSetUserInfo(context, "1", WSEvvoliaDoor.PLATFORM_GOOGLEMARKET, "010-0000-0000", true);
		System.out.println(WSEvvoliaDoor.EvvoliaDoorInfo(true, true, false, "speed", 0, 320, 50));
		System.out.println("vars " + WSEvvoliaDoor.EvvoliaVarGet("speed").VARLIST);
		WSEvvoliaDoor.MX_GIFTLIST gifts = WSEvvoliaDoor.EvvoliaGiftGet();
		System.out.println("gifts " + gifts.COUNT + ": " + gifts.GIFT[0] + " of " + gifts.GIFT[0].DATEREG);
		// DoorServer no longer lists a gift once the same user has received it, so the second
		// count drops to 0.
		System.out.println("gift received RET " + WSEvvoliaDoor.EvvoliaGiftReceived(7).RET + ", gifts left " + WSEvvoliaDoor.EvvoliaGiftGet().COUNT);
		System.out.println("item log RET " + WSEvvoliaDoor.EvvoliaItemLog("sword,1").RET);
		System.out.println(WSEvvoliaDoor.EvvoliaRankRegister(0, 1200, 0, 0, 0, "", 10));
		door.stop();
	}
}
