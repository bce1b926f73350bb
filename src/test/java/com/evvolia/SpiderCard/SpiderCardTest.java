/*
 * Checks SpiderCard's duties to the host apart from multiplayer, through Host: what the engine
 * hears at start and stop, language codes by locale, the store, web, video and share intents
 * started for handler messages, toasts, calls through NetworkJNI, ad visibility and analytics
 * hits. Tests change the default Locale and SpiderCard.m_nMarketKind, both static, so restore puts
 * them back after each test.
 */
package com.evvolia.SpiderCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evvolia.util.CrossManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpiderCardTest {
	private static final String STORE = "market://details?id=";
	/**
	 * Taken when the test instance is built, before any test changes the locale.
	 */
	private final Locale mLocale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(mLocale);
		// Reset because moreGamesOpensThePackageInTheMarketKind sets it to 1 and then 5.
		SpiderCard.m_nMarketKind = 4;
	}

	@Test
	public void startReportsNationCountryAndLanguageAndStopTellsTheEngine() {
		ActivityController<SpiderCard> controller = Host.start();
		assertEquals(Arrays.asList("zz"), Host.args("doneGooPlayNation"));
		assertEquals(Arrays.asList(0), Host.args("doneCountryCode"));
		assertEquals(Arrays.asList(0), Host.args("doneLangageCode"));
		// The activity keeps the screen on while it runs.
		assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Shows that SpiderCard passed itself to CrossManager.init.
		assertSame(controller.get(), CrossManager.activity);
		controller.pause().stop();
		// Stopping tells the engine with code 120, 'x' in Host.codes.
		assertEquals(120, Host.lastMessage()[0]);
	}

	@Test
	public void languageCodeFollowsTheLocale() {
		Locale[] locales = { Locale.KOREA, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE };
		// Expected codes paired with the locales above: Korean 1, simplified Chinese 9,
		// traditional Chinese 3; the default locale gives 0.
		int[] codes = { 1, 9, 3 };
		for (int i = 0; i < locales.length; i++) {
			Locale.setDefault(locales[i]);
			// The language code is sent at start, so each locale needs a fresh start.
			Host.start();
			assertEquals(Arrays.asList(codes[i]), Host.args("doneLangageCode"));
		}
	}

	@Test
	public void storeMessagesOpenThePlayStorePage() {
		Host.start();
		int[] codes = { 20, 31, 32, 102 };
		String[] packages = { "com.evvolia.threeinsolitaire", "com.evvolia.casinoking", "com.evvolia.holdemking", "com.evvolia.SpiderCard" };
		for (int i = 0; i < codes.length; i++) {
			Host.send(codes[i], 0);
			Intent intent = Host.nextStarted();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(STORE + packages[i], intent.getDataString());
		}
	}

	@Test
	public void moreGamesOpensThePackageInTheMarketKind() {
		Host.start();
		NetworkJNI.doGameCall("some.package");
		Host.idle();
		assertEquals(STORE + "some.package", Host.nextStarted().getDataString());
		// Kind 1 gives the tstore product-view address that callShop.shopProductSK builds; kind 5
		// opens the given string unchanged.
		SpiderCard.m_nMarketKind = 1;
		NetworkJNI.doGameCall("0000123");
		Host.idle();
		assertEquals("tstore://PRODUCT_VIEW/0000123/0", Host.nextStarted().getDataString());
		SpiderCard.m_nMarketKind = 5;
		NetworkJNI.doGameCall("https://store.example/app");
		Host.idle();
		assertEquals("https://store.example/app", Host.nextStarted().getDataString());
	}

	@Test
	public void youTubeOpensInItsAppWhenInstalledElseInTheBrowser() throws Exception {
		SpiderCard act = Host.start().get();
		Host.send(91, 0);
		Intent browser = Host.nextStarted();
		assertEquals("https://www.youtube.com/user/exampledev", browser.getDataString());
		// With YouTube not installed, no package is set and any browser may open the address.
		assertNull(browser.getPackage());

		ShadowPackageManager pm = shadowOf(act.getPackageManager());
		ComponentName app = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Main");
		pm.addActivityIfNotPresent(app);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// A MAIN/LAUNCHER filter is what lets the package manager find a launch intent for the
		// app, which then becomes the intent's package.
		pm.addIntentFilterForActivity(app, launcher);
		Host.send(91, 0);
		Intent inApp = Host.nextStarted();
		assertEquals("com.google.android.youtube", inApp.getPackage());
		assertEquals("https://www.youtube.com/user/exampledev", inApp.getDataString());
	}

	@Test
	public void webPagesOpen() {
		Host.start();
		// Messages 101 and 104 both open the developer page; 90 opens the Facebook page.
		Host.send(101, 0);
		assertEquals("https://play.google.com/store/apps/developer?id=exampledev", Host.nextStarted().getDataString());
		Host.send(104, 0);
		assertEquals("https://play.google.com/store/apps/developer?id=exampledev", Host.nextStarted().getDataString());
		Host.send(90, 0);
		assertEquals("https://www.facebook.com/exampledev", Host.nextStarted().getDataString());
	}

	@Test
	public void helpPageFollowsTheLanguageWithEnglishForOthers() {
		Host.start();
		// The locale changes after start, so the help page's language is read when message 118 is
		// handled: German has its own page, Dutch falls back to English.
		Locale.setDefault(Locale.GERMANY);
		Host.send(118, 0);
		assertEquals("https://de.wikipedia.org/wiki/Spider_(Patience)", Host.nextStarted().getDataString());
		Locale.setDefault(new Locale("nl"));
		Host.send(118, 0);
		assertEquals("https://en.wikipedia.org/wiki/Spider_(solitaire)", Host.nextStarted().getDataString());
	}

	@Test
	public void shareOffersAChooserWithTheStoreLink() {
		Host.start();
		Host.send(92, 0);
		Intent chooser = Host.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent rides inside the chooser under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Spider Card", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evvolia.SpiderCard"));
	}

	@Test
	public void toastShowsTheGivenText() {
		Host.start();
		NetworkJNI.doMsgToast("Saved");
		// The toast is posted to the main looper, so it shows only after idling.
		Host.idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void jniMessagesReachTheHandlerWithTheirArguments() {
		SpiderCard act = Host.start().get();
		// Message 78 with arg1 1 unlocks the get30stars achievement, and 122 makes SpiderCard
		// report version code 7 to the engine.
		NetworkJNI.doJniMessage(78, 1, 0);
		NetworkJNI.doJniMessageInt(122, 0, 0);
		Host.idle();
		assertTrue(Games.Achievements.isUnlocked(BaseGameActivity.PLAYER_ID, act.getString(R.string.achievement_get30stars)));
		assertEquals(Arrays.asList(7), Host.args("doneVerCode"));
	}

	@Test
	public void adMessagesShowAndHideTheAds() {
		SpiderCard act = Host.start().get();
		AdView banner = null;
		AdView middle = null;
		ViewGroup content = act.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			AdView ad = (AdView) content.getChildAt(i);
			// The two ad views are told apart by size: the medium rectangle is the middle ad.
			if (ad.getAdSize() == AdSize.MEDIUM_RECTANGLE)
				middle = ad;
			else
				banner = ad;
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, middle.getVisibility());
		// 80 hides the banner and shows the middle ad, 81 does the reverse, 83 hides and 82 shows
		// the banner alone, and 84 starts the full-screen ad.
		Host.send(80, 0);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(View.VISIBLE, middle.getVisibility());
		Host.send(81, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, middle.getVisibility());
		Host.send(83, 0);
		assertEquals(View.GONE, banner.getVisibility());
		Host.send(82, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		Host.send(84, 0);
		assertEquals(InterstitialAd.ACTION_SHOW, Host.nextStarted().getAction());
	}

	@Test
	public void analyticsHitsCarryTheScreenAndTheEvent() {
		SpiderCard act = Host.start().get();
		NetworkJNI.doAnalytics_ScreenName("Menu");
		NetworkJNI.doAnalytics_Event("game", "clear", "easy");
		// Hit fields use Measurement Protocol keys: &t hit type, &cd screen name, &ec, &ea and &el
		// event category, action and label.
		List<Map<String, String>> hits = act.getTracker(SpiderCard.TrackerName.APP_TRACKER).getSentHits();
		assertEquals("screenview", hits.get(0).get("&t"));
		assertEquals("Menu", hits.get(0).get("&cd"));
		assertEquals("game", hits.get(1).get("&ec"));
		assertEquals("clear", hits.get(1).get("&ea"));
		assertEquals("easy", hits.get(1).get("&el"));
	}
}
