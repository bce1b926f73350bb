/*
 * Tests the charge-list flow of WSEvvoliaDoor under Robolectric, against a DoorServer that setUp
 * clears before each test. Items put in door.charges are fetched into the local charge table and
 * their images are downloaded. They are then shown on the ActEvvoliaCharge screen, marked clicked
 * when tapped, and paid once their package is installed. The helper stored reads the table back as
 * a short string, so each test can check how a step changed the stored rows and their clicked
 * flags.
 */
package com.evvolia.door;

import static com.evvolia.door.WSEvvoliaDoor.*;
import static doorserver.DoorServer.rec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolia.act.ActEvvoliaCharge;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import doorserver.DoorServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	private Activity act;
	private DoorServer door;

	@Before
	public void setUp() throws Exception {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		door = DoorHelper.start(act);
	}

	/** An item of the Google market whose image is served only when asked. */
	private Map<String, String> item(long id, boolean image) throws Exception {
		// POINT is ten times the id, so item 2 shows "20 P". PACKAGE equals COMMAND. Without an
		// image, IMAGEFILE points at a path DoorServer cannot parse, so fetching it fails with a
		// 500.
		return rec("ID", id, "PLATFORM", PLATFORM_GOOGLEMARKET, "ADSKIND", ADSKIND_ITEM, "COMMAND", "com.example.g" + id,
				"TITLE", "Game " + id, "INFO", "Install and play", "POINT", id * 10, "PACKAGE", "com.example.g" + id,
				"IMAGEFILE", image ? door.image("c" + id, DoorHelper.png(5, 2)) : door.url() + "/none");
	}

	/**
	 * Rows come back ordered by ID, each with a trailing star when CLICKED is 1. For example, rows
	 * (1,0) and (2,1) give "1 2*". trim drops the last space.
	 */
	private String stored() {
		ChargeDatabase db = new ChargeDatabase(act);
		Cursor cur = db.getReadableDatabase().rawQuery("SELECT ID, CLICKED FROM charge ORDER BY ID", null);
		String s = "";
		while (cur.moveToNext())
			s += cur.getLong(0) + (cur.getInt(1) == 1 ? "* " : " ");
		cur.close();
		db.close();
		return s.trim();
	}

	@Test
	public void chargeListStoresItemsAndRefreshRunsItsCallbackOnlyWithANetwork() throws Exception {
		door.charges.add(item(1, true));
		door.charges.add(item(2, false));
		boolean[] ran = { false };
		// With a network, the callback runs and both items are stored, including item 2, whose
		// image download failed.
		ChargeRefresh(act, 0, () -> ran[0] = true);
		assertTrue(ran[0]);
		assertEquals("1 2", stored());
		assertNotNull(ChargeLoadImage(1));
		// With the active network removed, refreshing must neither store item 3 nor run the
		// callback.
		shadowOf((ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		door.charges.add(item(3, false));
		ran[0] = false;
		ChargeRefresh(act, 0, () -> ran[0] = true);
		assertFalse(ran[0]);
		assertEquals("1 2", stored());
	}

	@Test
	public void chargeGetImageDownloadsOnceAndLoadImageReadsItBack() throws Exception {
		String url = door.image("c9", DoorHelper.png(5, 2));
		// The first fetch of id 9 answers true and the repeat answers false.
		assertTrue(ChargeGetImage(9, url));
		assertFalse(ChargeGetImage(9, url));
		// The width of 5 matches the 5x2 PNG that was served. Id 8 was never fetched, so it loads
		// as null.
		assertEquals(5, ChargeLoadImage(9).getWidth());
		assertNull(ChargeLoadImage(8));
	}

	@Test
	public void chargeScreenShowsTheItemsAndATapRecordsItAndOpensItsStorePage() throws Exception {
		door.charges.add(item(1, true));
		door.charges.add(item(2, false));
		EvvoliaChargeList(act, 0);
		// The screen is started for a result, and requestCode 5 must come back on the recorded
		// intent.
		ChargeActivity(act, 5);
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		ActivityController<ActEvvoliaCharge> shown = Robolectric.buildActivity(ActEvvoliaCharge.class, started.intent).setup();
		ActEvvoliaCharge screen = shown.get();
		// The list is reached through the content frame's root view. Each row holds an image, a
		// group of title and info texts, and the points text.
		ViewGroup list = (ViewGroup)((ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(2, list.getChildCount());
		ViewGroup row1 = (ViewGroup)list.getChildAt(0), row2 = (ViewGroup)list.getChildAt(1);
		// Row 1's image was served, so it shows a bitmap. Row 2's image failed, so it shows a
		// plain colour.
		assertTrue(((ImageView)row1.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		assertTrue(((ImageView)row2.getChildAt(0)).getDrawable() instanceof ColorDrawable);
		ViewGroup texts = (ViewGroup)row2.getChildAt(1);
		assertEquals("Game 2", ((TextView)texts.getChildAt(0)).getText().toString());
		assertEquals("Install and play", ((TextView)texts.getChildAt(1)).getText().toString());
		assertEquals("20 P", ((TextView)row2.getChildAt(2)).getText().toString());
		// Tapping a Google-market item must open its details page by package and set only that
		// row's clicked flag.
		row2.performClick();
		assertEquals("market://details?id=com.example.g2", shadowOf(screen).getNextStartedActivity().getDataString());
		assertEquals("1 2*", stored());
		shown.destroy();
	}

	@Test
	public void chargeCheckCompletePaysAClickedItemOnceItsPackageIsInstalled() throws Exception {
		for (int id = 1; id <= 3; id++)
			door.charges.add(item(id, false));
		EvvoliaChargeList(act, 0);
		ChargeDatabase db = new ChargeDatabase(act);
		db.ChargeClick(1);
		db.ChargeClick(2);
		db.close();
		// Fetching the list again must keep the clicked flags that were already set.
		EvvoliaChargeList(act, 0);
		assertEquals("1* 2* 3", stored());
		// Nothing is installed yet, so no points are paid.
		assertEquals(0, ChargeCheckComplete(act));
		for (int id : new int[] { 1, 3 }) {
			PackageInfo pi = new PackageInfo();
			pi.packageName = "com.example.g" + id;
			pi.applicationInfo = new ApplicationInfo();
			pi.applicationInfo.packageName = pi.packageName;
			shadowOf(act.getPackageManager()).installPackage(pi);
		}
		// Only item 1 is both clicked and installed, so 10 points are paid. Item 3 is installed
		// but was never clicked, and item 2 is clicked but not installed.
		assertEquals(10, ChargeCheckComplete(act));
		// A repeat call pays 0, and only one receive log, for item 1, reaches the server.
		assertEquals(0, ChargeCheckComplete(act));
		assertEquals(1, door.log("EvvoliaChargeReceiveLog").size());
		assertEquals("1", door.log("EvvoliaChargeReceiveLog").get(0).get("CHARGEID"));
	}
}
