package com.evvolia.SpiderCard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.evvolia.engine.ShadowSpiderCard;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts SpiderCard as the launcher does, sends it handler messages and reads what the engine
 * stand-in received.
 */
class Host {

	static ActivityController<SpiderCard> start() {
		// Cleared under the same lock that args reads the list with.
		synchronized (ShadowSpiderCard.calls) {
			ShadowSpiderCard.calls.clear();
		}
		// A static field outlives the activity, so a dialog left by an earlier start must not
		// carry over.
		SpiderCard.waitDialog = null;
		ActivityController<SpiderCard> controller = Robolectric.buildActivity(SpiderCard.class).setup();
		// setup runs create, start and resume; idle then runs what they posted to the main looper.
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void send(int what, int arg1) {
		// Goes to mAct, the instance started last; arg2 is always 0.
		SpiderCard.mAct.mHandler.sendMessage(Message.obtain(SpiderCard.mAct.mHandler, what, arg1, 0));
		// The handler runs before the caller checks the results.
		idle();
	}

	static Intent nextStarted() {
		return shadowOf(SpiderCard.mAct).getNextStartedActivity();
	}

	/** The arguments that the engine received through one native method, in order. */
	static List<Object> args(String method) {
		List<Object> args = new ArrayList<Object>();
		synchronized (ShadowSpiderCard.calls) {
			for (ShadowSpiderCard.Call call : ShadowSpiderCard.calls)
				if (call.method.equals(method))
					args.add(call.arg);
		}
		return args;
	}

	/** Byte 0 of each doneGooPlayMessage, as characters: the J_* codes, 'g' for 103, 'x' for 120. */
	static String codes() {
		StringBuilder codes = new StringBuilder();
		for (Object arg : args("doneGooPlayMessage"))
			codes.append((char) ((byte[]) arg)[0]);
		return codes.toString();
	}

	static byte[] lastMessage() {
		List<Object> args = args("doneGooPlayMessage");
		// Throws when the engine has received no such message.
		return (byte[]) args.get(args.size() - 1);
	}

	/** Runs the main looper until done, for work that background threads hand back to it. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// 500 rounds with a 10 ms sleep give about 5 s before the wait fails.
		for (int tries = 0; !done.getAsBoolean(); tries++) {
			if (tries == 500)
				throw new AssertionError("timed out");
			idle();
			Thread.sleep(10);
		}
	}
}
