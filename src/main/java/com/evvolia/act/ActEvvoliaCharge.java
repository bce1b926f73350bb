/*
 * Builds a scrolling list with one row per item from ChargeDatabase.ChargeItems: an image from
 * WSEvvoliaDoor.ChargeLoadImage, or light gray when it returns null, the title and info stacked,
 * and the points followed by " P". A tap first marks the item clicked in the database and then
 * hands its id, kind and command to WSEvvoliaDoor.ChargeClicked. The database opened in onCreate
 * stays open for the click listeners and is closed in onDestroy.
 */
package com.evvolia.act;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvolia.door.ChargeDatabase;
import com.evvolia.door.WSEvvoliaDoor;

/** The charge-point shop: lists the stored items; a tap records the click and opens the item through ChargeClicked. */
public class ActEvvoliaCharge extends Activity {
	/**
	 * Opened in onCreate and used by every row's click listener long after the cursor is closed,
	 * so it must live until onDestroy.
	 */
	private ChargeDatabase mDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDb = new ChargeDatabase(this);
		// Converts 64 dp to pixels for the square image, e.g. density 2.0 gives 128 px.
		int size = (int)(64 * getResources().getDisplayMetrics().density);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// Column indexes follow ChargeItems' SELECT: 0 ID, 1 ADSKIND, 2 COMMAND, 3 TITLE, 4 INFO,
		// 5 POINT.
		Cursor cur = mDb.ChargeItems();
		while (cur.moveToNext()) {
			// Copied into finals because the listener runs after the cursor is closed.
			final long id = cur.getLong(0);
			final int kind = cur.getInt(1);
			final String command = cur.getString(2);
			ImageView image = new ImageView(this);
			Bitmap bmp = WSEvvoliaDoor.ChargeLoadImage(id);
			if (bmp != null)
				image.setImageBitmap(bmp);
			else
				image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
			LinearLayout text = new LinearLayout(this);
			text.setOrientation(LinearLayout.VERTICAL);
			text.addView(text(cur.getString(3)));
			text.addView(text(cur.getString(4)));
			LinearLayout row = new LinearLayout(this);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
			// Width 0 with weight 1 gives the text all the width left between the image and the
			// points.
			row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(text(cur.getInt(5) + " P"));
			row.setOnClickListener(v -> {
				// Setting CLICKED=1 is what lets ChargeCheckCompleted credit this item's points
				// once its package is installed.
				mDb.ChargeClick(id);
				WSEvvoliaDoor.ChargeClicked(this, id, kind, command);
			});
			list.addView(row);
		}
		cur.close();
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	private TextView text(String s) {
		TextView tv = new TextView(this);
		tv.setText(s);
		return tv;
	}

	@Override
	protected void onDestroy() {
		mDb.close();
		super.onDestroy();
	}
}
