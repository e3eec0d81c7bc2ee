/*
 * When playback ends, content type 4 without replay restarts playback. Anything else plays again,
 * shows a controller and the welcome layout, may advance to the next episode and may finish the
 * activity.
 */
package com.ng.activity.player;

import android.view.View;

import org.ql.util.log.Logger;

final class CompletionHandler implements CompletionListener {

	private final BroadcastActivity activity;

	CompletionHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion() {
		Logger.log("onCompletion-->");
		if (activity.contentType == 4 && !activity.replay)
			activity.startPlayback();
		else {
			activity.player.play();
			activity.setPlayIcons(false);
			// The full controlPanel is used while fullPlayerLayout is visible, otherwise the
			// miniPanel.
			if (activity.fullPlayerLayout.getVisibility() == View.VISIBLE)
				activity.controlPanel.showController(true, true, -1L, null,
						activity.videoId, activity.url, false);
			else
				activity.miniPanel.showController(true, false, -1L, null,
						activity.videoId, activity.url, false);
			activity.welcomeLayout.setVisibility(View.VISIBLE);
			// 展示完播后需要播放下一个
			if (activity.contentType == 2
					|| activity.contentType == 12) {
				if (activity.forwardButton.isEnabled() && activity.appCache.isAutoNextEpisode())
					activity.nextOne(activity.forwardButton);
			}

			// Checked after the next-episode step, so the activity finishes even if nextOne ran.
			if (activity.urlProvided || activity.screenOrientation == 3)
				activity.finish();
		}
	}

}
