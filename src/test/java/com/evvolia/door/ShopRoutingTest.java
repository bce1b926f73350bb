/*
 * Checks which store address ChargeClicked and AdsClicked open, for each platform with the search
 * and item kinds. The helper opened sets the platform on the user info, clicks, and returns the
 * data URI of the activity that was started.
 */
package com.evvolia.door;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopRoutingTest {

	/**
	 * The phone is empty and the charge id is 1, and only the platform, the kind and the command
	 * vary.
	 */
	private static String opened(Activity act, int platform, int kind, String command) {
		WSEvvoliaDoor.EvvoliaSetUserInfo(act, "7", platform, "", true);
		WSEvvoliaDoor.ChargeClicked(act, 1, kind, command);
		return shadowOf(act).getNextStartedActivity().getDataString();
	}

	@Test
	public void searchAndItemKindsOpenTheStoreOfTheUsersPlatform() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		DoorHelper.start(act);
		// A space in a Google search command is sent as %20.
		assertEquals("market://search?q=spider%20card", opened(act, WSEvvoliaDoor.PLATFORM_GOOGLEMARKET, WSEvvoliaDoor.ADSKIND_SEARCH, "spider card"));
		assertEquals("market://details?id=com.example.game", opened(act, WSEvvoliaDoor.PLATFORM_GOOGLEMARKET, WSEvvoliaDoor.ADSKIND_ITEM, "com.example.game"));
		assertEquals("tstore://SEARCH_ACTION/cards", opened(act, WSEvvoliaDoor.PLATFORM_TSTORE, WSEvvoliaDoor.ADSKIND_SEARCH, "cards"));
		assertEquals("tstore://PRODUCT_VIEW/0000123/0", opened(act, WSEvvoliaDoor.PLATFORM_TSTORE, WSEvvoliaDoor.ADSKIND_ITEM, "0000123"));
		assertEquals("ollehmarket://search?keyword=cards", opened(act, WSEvvoliaDoor.PLATFORM_OLLEH, WSEvvoliaDoor.ADSKIND_SEARCH, "cards"));
		assertEquals("ollehmarket://details?appId=51200001", opened(act, WSEvvoliaDoor.PLATFORM_OLLEH, WSEvvoliaDoor.ADSKIND_ITEM, "51200001"));
		assertEquals("ozstore://SEARCH/KEYWORD=cards", opened(act, WSEvvoliaDoor.PLATFORM_OZSTORE, WSEvvoliaDoor.ADSKIND_SEARCH, "cards"));
		assertEquals("ozstore://STORE/PID=Q0000001", opened(act, WSEvvoliaDoor.PLATFORM_OZSTORE, WSEvvoliaDoor.ADSKIND_ITEM, "Q0000001"));

		// No platform is given here, so the one last set, OZSTORE, decides the ozstore address.
		WSEvvoliaDoor.MX_ADSINFO ad = new WSEvvoliaDoor.MX_ADSINFO();
		ad.ADSKIND = WSEvvoliaDoor.ADSKIND_ITEM;
		ad.COMMAND = "0000123";
		WSEvvoliaDoor.AdsClicked(act, ad);
		assertEquals("ozstore://STORE/PID=0000123", shadowOf(act).getNextStartedActivity().getDataString());
	}
}
