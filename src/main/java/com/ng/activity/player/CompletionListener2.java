package com.ng.activity.player;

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
		// A non-local type 4 just restarts playback; no saved position is cleared.
		if ((this.activity.videoType== 4) && (!this.activity.isLocal)) {
			this.activity.startPlay();
		} else {
			Logger.log("onComplete after-->" + this.activity.player.getDuration() + " "
					+ this.activity.player.getCurrentPosition());
			ConfigStore cs = new ConfigStore(
					this.activity);
			// Forgetting the saved position makes the next open start from the beginning.
			cs.remove("seekto_" + this.activity.playUrl);
			cs.commit();
			this.activity.player.stop();
			this.activity.setPlaying(false);
			if (this.activity.fullScreenLayout.getVisibility() == 0)
				this.activity.fullScreenController.showControls(true);
			else {
				this.activity.controller.showControls(true);
			}
			this.activity.onPlayFinished();
			// Auto-advance happens only for types 2 and 12, with the next button enabled and the
			// setting on.
			if (((this.activity.videoType == 2) || (this.activity.videoType == 12))
					&& (this.activity.nextButton.isEnabled())
					&& (this.activity.playSettings.isAutoPlayNext())) {
				this.activity.nextOne(this.activity.nextButton);
			} else {
				boolean bool = this.activity.fullScreenLocked;
				// Unlocked full screen drops back to layout 1 with controls; a locked full screen
				// is left as it is.
				if (!this.activity.fullScreenLocked) {
					if (this.activity.fullScreenLayout.getVisibility() != 0)
						return;
					this.activity.setPlayerLayout(1);
					this.activity.controller.showControls(true);
				}
			}
		}
	}
}
