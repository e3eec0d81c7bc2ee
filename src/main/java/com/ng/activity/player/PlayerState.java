/*
 * The six states a PlayerEngine reports through getState.
 */
package com.ng.activity.player;

public enum PlayerState {
	ERROR,
	IDLE,
	PLAYING,
	PLAYED,
	PAUSED,
	STOP,
}
