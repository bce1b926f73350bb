package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' result type: anything that carries a Status.
 */
public interface Result {
	Status getStatus();
}
