package com.evvolia.door;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the Intent that opens a store's page for a product id, or its search for some words:
 * Google Play, T store (SK), olleh market (KT) and OZ store (LG). Where the store app is installed
 * the page opens in it, else in any handler of the address.
 */
public class callShop {

	private static final String SK_PACKAGE = "com.skt.skaf.A000Z00040";
	private static final String LG_PACKAGE = "android.lgt.appstore";

	public static Intent shopProductGoogle(String pid) {
		// Product ids go in as given; only search words pass through Uri.encode, so spaces or '&'
		// cannot break the query.
		return view("market://details?id=" + pid);
	}

	public static Intent shopSearchGoogle(String words) {
		return view("market://search?q=" + Uri.encode(words));
	}

	public static Intent shopProductSK(Context context, String pid) {
		return inStore(context, SK_PACKAGE, "tstore://PRODUCT_VIEW/" + pid + "/0");
	}

	public static Intent shopSearchSK(String words) {
		// Unlike the SK product page, the SK search is not tied to the store package.
		return view("tstore://SEARCH_ACTION/" + Uri.encode(words));
	}

	public static Intent shopProductKT(String pid) {
		return view("ollehmarket://details?appId=" + pid);
	}

	public static Intent shopSearchKT(String words) {
		return view("ollehmarket://search?keyword=" + Uri.encode(words));
	}

	public static Intent shopProductLG(Context context, String pid) {
		return inStore(context, LG_PACKAGE, "ozstore://STORE/PID=" + pid);
	}

	public static Intent shopSearchLG(Context context, String words) {
		return inStore(context, LG_PACKAGE, "ozstore://SEARCH/KEYWORD=" + Uri.encode(words));
	}

	private static Intent view(String uri) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	private static Intent inStore(Context context, String storePackage, String uri) {
		Intent it = view(uri);
		// getLaunchIntentForPackage is null when the store is not installed or has no launcher
		// activity; the Intent then stays open to any handler.
		if (context.getPackageManager().getLaunchIntentForPackage(storePackage) != null)
			it.setPackage(storePackage);
		return it;
	}
}
