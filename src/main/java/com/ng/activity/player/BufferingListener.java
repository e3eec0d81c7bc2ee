/*
 * Receives buffering codes from a PlayerEngine; BufferingHandler implements it.
 */
package com.ng.activity.player;

public interface BufferingListener {
	boolean onBuffering(int bufferInfo);
}
