/*
 * When a new program URL arrives, it stores the URL, creates the player if none exists and clears
 * the time shift. It then resets both controllers to position 0 with the new URL and starts
 * playback.
 */
package com.ng.activity.player;

import com.ng.a.sportparade.UrlCallback;

final class ProgramSwitchListener implements UrlCallback {
	private final BroadcastActivity activity;

	ProgramSwitchListener(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUrlReady(String url) {
		activity.url = url;
		activity.miniPanel.updateClarityIcon();
		if (activity.player == null)
			activity.initPlayer();

		BroadcastActivity.clearTimeShift(activity);
		activity.miniPanel.setSeekBarEnabled(false);
		activity.miniPanel.showController(true, false, 0L, null,
				activity.videoId, url, true);
		activity.controlPanel.showController(true, false, 0L, null,
				activity.videoId, url, true);
		activity.startPlayback();
	}
}
