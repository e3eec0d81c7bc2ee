/*
 * Called by a PlayerEngine once media is prepared; PreparedHandler implements it.
 */
package com.ng.activity.player;

public interface PreparedListener {
	void onPrepared();
}
