package com.ng.activity.player;

/**
 * Called by a PlayerEngine with an error code; ErrorHandler implements it.
 */
public interface ErrorListener {
	boolean onError(int what);
}
