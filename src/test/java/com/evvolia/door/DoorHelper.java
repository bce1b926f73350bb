package com.evvolia.door;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import doorserver.DoorServer;

/** The one door server stand-in of this JVM (WSEvvoliaDoor reads its endpoint once, when it loads). */
class DoorHelper {
	private static DoorServer door;

	/** Clears the stand-in and the SDK's busy flags, and sets test-mode user info on the Google market. */
	static DoorServer start(Context context) throws IOException {
		// One server per JVM, with the property set only once. Later calls reuse the server and
		// clear it.
		if (door == null) {
			door = new DoorServer().start();
			System.setProperty("evvolia.door.url", door.url());
		}
		door.clear();
		// Resets busy flags that an earlier test may have left set.
		WSEvvoliaDoor.EvvoliaDoorInit();
		user(context, "010-1");
		return door;
	}

	static void user(Context context, String phone) {
		WSEvvoliaDoor.EvvoliaSetUserInfo(context, "7", WSEvvoliaDoor.PLATFORM_GOOGLEMARKET, phone, true);
	}

	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** The stand-in's log of a method once it holds n requests, or as it is after 5 s. */
	static List<Map<String, String>> log(String method, int n) throws InterruptedException {
		// At most 50 waits of 100 ms, so 5 s. The log may hold fewer than n requests when this
		// returns.
		for (int i = 0; i < 50 && door.log(method).size() < n; i++)
			Thread.sleep(100);
		return door.log(method);
	}
}
