/*
 * Swaps in a newly resolved play URL, updates the clarity icon, creates a player if missing, and
 * restarts playback.
 */
package com.ng.activity.player;

import com.ng.a.sportparade.UrlCallback;

final class ReloadPlayCallback implements UrlCallback {

	final VideoPlayerActivity activity;

	ReloadPlayCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onUrlReady(String url) {
		this.activity.playUrl = url;
		this.activity.miniController.updateClarityIcon();
		if (this.activity.player == null) {
			this.activity.createPlayer();
		}
		// This runs last, so playback uses the new URL.
		this.activity.startPlayback();
	}
}
