package com.evvolia.door;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The charge-point shop's items as the door server last sent them, with whether each was clicked and completed. */
public class ChargeDatabase extends SQLiteOpenHelper {
	public static boolean msTestMode = false;
	public static int msPlatform;

	public ChargeDatabase(Context context) {
		// Version 1; raising it runs onUpgrade, which leaves the table as it is.
		super(context, "evvolia_charge.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE charge (ID INTEGER PRIMARY KEY, PLATFORM INTEGER, AGELIMIT INTEGER, ENABLE INTEGER, ADSKIND INTEGER,"
				+ " COMMAND TEXT, TITLE TEXT, INFO TEXT, POINT INTEGER, PACKAGE TEXT, IMAGEFILE TEXT,"
				+ " CLICKED INTEGER NOT NULL DEFAULT 0, COMPLETED INTEGER NOT NULL DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores the received items (an item already stored keeps its click and completion) and fetches each one's image. */
	public static void ChargeInsertItems(Context context, WSEvvoliaDoor.MX_CHARGELIST list) {
		ChargeDatabase tdb = new ChargeDatabase(context);
		try {
			SQLiteDatabase db = tdb.getWritableDatabase();
			// Bounded by COUNT, not the array length, so COUNT must not exceed the length of
			// CHARGELIST.
			for (int i = 0; i < list.COUNT; i++) {
				WSEvvoliaDoor.MX_CHARGE c = list.CHARGELIST[i];
				// A new ID gets a row with CLICKED and COMPLETED at 0. An existing row keeps them,
				// and the update overwrites only the server's fields. Items missing from the list
				// stay stored.
				db.execSQL("INSERT OR IGNORE INTO charge (ID) VALUES (?)", new Object[] { c.ID });
				db.execSQL("UPDATE charge SET PLATFORM=?, AGELIMIT=?, ENABLE=?, ADSKIND=?, COMMAND=?, TITLE=?, INFO=?, POINT=?,"
						+ " PACKAGE=?, IMAGEFILE=? WHERE ID=?", new Object[] { c.PLATFORM, c.AGELIMIT, c.ENABLE, c.ADSKIND,
						c.COMMAND, c.TITLE, c.INFO, c.POINT, c.PACKAGE, c.IMAGEFILE, c.ID });
				// Fetched per item inside the loop; rows written before a failure stay, as there
				// is no transaction.
				WSEvvoliaDoor.ChargeGetImage(c.ID, c.IMAGEFILE);
			}
		} finally {
			// Closed even when a write or an image fetch throws.
			tdb.close();
		}
	}

	/** The points of the clicked items whose package is now installed; each is reported to the door server once. */
	public static int ChargeCheckCompleted(Context context) {
		int point = 0;
		ChargeDatabase tdb = new ChargeDatabase(context);
		try {
			SQLiteDatabase db = tdb.getWritableDatabase();
			// Only clicked items not yet completed, so each is paid and reported at most once.
			Cursor cur = db.rawQuery("SELECT ID, PACKAGE, POINT FROM charge WHERE CLICKED=? AND COMPLETED=?", new String[] { "1", "0" });
			while (cur.moveToNext()) {
				try {
					// Throws when the package is not installed; the item then stays pending for a
					// later check.
					context.getPackageManager().getPackageInfo(cur.getString(1), 0);
				} catch (Exception e) {
					continue;
				}
				// Marked completed before its points are added, so a later call does not count it
				// again.
				db.execSQL("UPDATE charge SET COMPLETED=? WHERE ID=?", new Object[] { 1, cur.getLong(0) });
				point += cur.getInt(2);
				WSEvvoliaDoor.EvvoliaChargeReceiveLog(cur.getLong(0));
			}
			cur.close();
		} finally {
			tdb.close();
		}
		return point;
	}

	/** ID, ADSKIND, COMMAND, TITLE, INFO and POINT of every stored item. */
	public Cursor ChargeItems() {
		// The column order is what ActEvvoliaCharge reads by index.
		return getReadableDatabase().rawQuery("SELECT ID, ADSKIND, COMMAND, TITLE, INFO, POINT FROM charge ORDER BY ID", null);
	}

	public void ChargeClick(long id) {
		// An unknown id changes no row; a second click leaves CLICKED at 1.
		getWritableDatabase().execSQL("UPDATE charge SET CLICKED=? WHERE ID=?", new Object[] { 1, id });
	}
}
