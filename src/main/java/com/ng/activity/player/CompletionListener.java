/*
 * Called by a PlayerEngine when playback completes; CompletionHandler implements it.
 */
package com.ng.activity.player;

public interface CompletionListener {
	void onCompletion();
}
