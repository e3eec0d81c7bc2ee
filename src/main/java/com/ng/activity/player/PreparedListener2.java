/*
 * Runs once the player is prepared. It hides the welcome layout, schedules the controllers to
 * hide, and attaches the completion and buffering listeners. It then resumes from a saved position
 * when allowed, turns on the play icons and picks the layout mode.
 */
package com.ng.activity.player;

import android.view.View;

import com.ng.feeflag.AppUtils;

import org.ql.utils.ToastUtil;
import org.ql.utils.storage.ConfigStore;

final class PreparedListener2 implements PreparedListener {
	final VideoPlayerActivity activity;

	PreparedListener2(VideoPlayerActivity activi) {
		this.activity = activi;
	}

	@Override
	public final void onPrepared() {

		activity.miniController.hideControllerDelayed(3000, true, "OnPreparedListener");
		activity.controller.show(3000, true);
		this.activity.welcomeLayout.setVisibility(View.GONE);
		this.activity.player.setOnCompletionListener(this.activity.completionListener);
		this.activity.player.setOnBufferingListener(this.activity.bufferingListener);
		this.activity.player.prepare();
		ConfigStore cs = new ConfigStore(
				this.activity);
		// A value of -1 marks that no position is saved; CompletionListener2 removes this key when
		// playback finishes.
		int i = cs.getInt("seekto_" + this.activity.playUrl,
				-1);
		cs.commit();
		// resume from the saved position when it is more than 3 seconds from the end
		if ((this.activity.contentType != 4) && !this.activity.directUrlMode && i != -1
				&& Math.abs(this.activity.player.getDuration() - i) > 3000L) {
			// Trace: a saved 60000 with duration 600000 differs by 540000, so it seeks; a saved
			// 598500 differs by 1500, so no seek happens.
			this.activity.player.seekTo(i);
			ToastUtil.show(this.activity,
					"恢复到上次播放位置！");
		}
		this.activity.setPlayIcons(true);
		// An open comment panel forces layout 1, otherwise the saved playerLayout is used,
		// defaulting to 11.
		if (this.activity.miniLayout.getVisibility() == View.VISIBLE) {
			this.activity.applyLayout(1, false);
		} else {
			this.activity.setLayoutMode(AppUtils.getPreferences(this.activity)
					.getInt("playerLayout", 11));
		}
	}
}
