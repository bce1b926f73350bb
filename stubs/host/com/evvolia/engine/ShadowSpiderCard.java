/*
 * Each call is appended to one static list shared by every test in the JVM, under that list's
 * lock, and nothing here empties the list.
 */
package com.evvolia.engine;

import com.evvolia.SpiderCard.SpiderCard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native game engine, which is not in this repository: a Robolectric shadow of
 * SpiderCard's native methods. Each call is recorded in order, with a copy of its argument (the
 * activity reuses its message buffer), and printed.
 */
@Implements(SpiderCard.class)
public class ShadowSpiderCard extends ShadowActivity {

	public static final class Call {
		public final String method;
		public final Object arg;

		Call(String method, Object arg) {
			this.method = method;
			this.arg = arg;
		}

		public String toString() {
			return method + "(" + (arg instanceof byte[] ? Arrays.toString((byte[]) arg) : arg) + ")";
		}
	}

	public static final List<Call> calls = new ArrayList<Call>();

	private static void record(String method, Object arg) {
		Call call = new Call(method, arg instanceof byte[] ? ((byte[]) arg).clone() : arg);
		synchronized (calls) {
			calls.add(call);
		}
		System.out.println("engine <- " + call);
	}

	@Implementation
	protected static void doneJNIMessage(byte[] JNIMessage) {
		record("doneJNIMessage", JNIMessage);
	}

	@Implementation
	protected static void doneGooPlayMessage(byte[] PlayMessage) {
		record("doneGooPlayMessage", PlayMessage);
	}

	@Implementation
	protected static void doneGooPlayNation(String Nation) {
		record("doneGooPlayNation", Nation);
	}

	@Implementation
	protected static void doneGooPlayEnemyName(String EnemyName) {
		record("doneGooPlayEnemyName", EnemyName);
	}

	@Implementation
	protected static void doneGooPlayEnemyNation(String EnemyNation) {
		record("doneGooPlayEnemyNation", EnemyNation);
	}

	@Implementation
	protected static void doneCountryCode(int nCode) {
		record("doneCountryCode", nCode);
	}

	@Implementation
	protected static void doneVerCode(int nCode) {
		record("doneVerCode", nCode);
	}

	@Implementation
	protected static void doneLangageCode(int nCode) {
		record("doneLangageCode", nCode);
	}
}
