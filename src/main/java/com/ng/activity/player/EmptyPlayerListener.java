/*
 * Player listener that only keeps the activity reference and overrides nothing.
 */
package com.ng.activity.player;

final class EmptyPlayerListener implements PlayerListener {
	final VideoPlayerActivity activity;

	EmptyPlayerListener(VideoPlayerActivity activit) {
		this.activity = activit;
	}
}
