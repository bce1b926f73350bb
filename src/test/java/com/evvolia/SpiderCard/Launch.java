package com.evvolia.SpiderCard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvolia.engine.ShadowSpiderCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the host's part for SpiderCard under Robolectric, and prints what the engine
 * stand-in received. Run it with: mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// Unlike Host.start, the received calls are not cleared first, and nothing is asserted; it
		// only prints.
		ActivityController<SpiderCard> controller = Robolectric.buildActivity(SpiderCard.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("engine received at start: " + ShadowSpiderCard.calls);
		// The second print adds what pausing, stopping and destroying sent to the engine.
		controller.pause().stop().destroy();
		System.out.println("engine received in all: " + ShadowSpiderCard.calls);
	}
}
