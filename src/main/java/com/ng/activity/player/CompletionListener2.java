/*
 * Runs when playback finishes. Content type 4 outside direct-URL mode simply restarts playback.
 * Every other case clears the saved resume position for the current URL, calls player.resume(),
 * resets the play icons and shows whichever controller matches the visible layout. It then either
 * advances to the next episode or falls back to layout mode 1.
 */
package com.ng.activity.player;

import android.view.View;

import org.ql.util.log.Logger;
import org.ql.utils.storage.ConfigStore;

final class CompletionListener2 implements CompletionListener {
	final VideoPlayerActivity activity;

	CompletionListener2(VideoPlayerActivity activi) {
		this.activity = activi;
	}

	@Override
	public final void onCompletion() {
		Logger.log("onCompletion-->");
		if ((this.activity.contentType== 4) && (!this.activity.directUrlMode)) {
			this.activity.startPlayback();
		} else {
			Logger.log("onComplete after-->" + this.activity.player.getCurrentPosition() + " "
					+ this.activity.player.getDuration());
			ConfigStore cs = new ConfigStore(
					this.activity);
			// Removing this key means PreparedListener2 finds no saved position, so no resume seek
			// happens on the next start.
			cs.remove("seekto_" + this.activity.playUrl);
			cs.commit();
			this.activity.player.resume();
			this.activity.setPlayIcons(false);
			if (this.activity.playerLayout.getVisibility() == View.VISIBLE)
				this.activity.controller.showController(true, true, -1L, null, VideoPlayerActivity.videoId, this.activity.playUrl, false);
			else {
				this.activity.miniController.showController(true, false, -1L, null, VideoPlayerActivity.videoId, this.activity.playUrl, false);
			}
			this.activity.welcomeLayout.setVisibility(View.VISIBLE);
			if (((this.activity.contentType == 2) || (this.activity.contentType == 12))
					&& (this.activity.forwardButton.isEnabled())
					&& (this.activity.settings.isAutoNextEpisode())) {
				this.activity.nextOne(this.activity.forwardButton);
			} else {
				if (!this.activity.directUrlMode) {
					// Returns early when the full player layout is hidden, leaving in place the
					// mini controller already shown above.
					if (this.activity.playerLayout.getVisibility() != View.VISIBLE)
						return;
					this.activity.setLayoutMode(1);
					this.activity.miniController.showController(true, false, -1L, null, VideoPlayerActivity.videoId, this.activity.playUrl, false);
				}
			}
		}
	}
}
