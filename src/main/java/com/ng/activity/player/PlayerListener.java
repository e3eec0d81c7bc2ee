/*
 * A marker interface with no methods, passed to PlayerEngine.setPlayerListener.
 */
package com.ng.activity.player;

public interface PlayerListener {
}
