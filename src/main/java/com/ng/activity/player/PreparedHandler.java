/*
 * Runs once the engine reports it is prepared. It shows the controllers, hides the welcome screen,
 * attaches completion and buffering listeners and calls prepare. It then restores a saved
 * position, sets the play icons and picks a layout.
 */
package com.ng.activity.player;

import android.view.View;

import com.ng.feeflag.AppUtils;

import org.ql.utils.ToastUtil;
import org.ql.utils.storage.ConfigStore;

// 这里是准备好播放进行的一些播放操作
final class PreparedHandler implements PreparedListener {

	private final BroadcastActivity activity;

	PreparedHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared() {
		activity.miniPanel.hideControllerDelayed(3000, true,
				"OnPreparedListener");
		activity.controlPanel.show(3000, true);
		activity.welcomeLayout.setVisibility(View.GONE);

		activity.player.setOnCompletionListener(activity.completionListener);
		activity.player.setOnBufferingListener(activity.infoListener);

		activity.player.prepare();
		ConfigStore cs = new ConfigStore(activity);
		// Saved positions are keyed by "seekto_" plus the URL; -1 means no position was stored.
		int seekTo = cs.getInt("seekto_" + activity.url, -1);
		cs.close();
		// Resume only for content other than type 4, not on replay, and only if the saved position
		// is more than 3000 from the end.
		if (activity.contentType != 4 && !activity.replay
				&& seekTo != -1) {
			long duration = activity.player.getDuration();
			// For example, a duration of 600000 with a saved 598000 differs by only 2000, so no
			// seek happens.
			if (Math.abs(duration - seekTo) > 3000L) {
				activity.player.seekTo(seekTo);
				ToastUtil.show(activity, "正在恢复到上次播放位置！");
			}
		}

		activity.setPlayIcons(true);

		// Uses layout 1 when the mini player is visible. Otherwise it uses the stored playerLayout
		// preference, or 11 if that is unset.
		if (activity.miniPlayerLayout.getVisibility() == View.VISIBLE) {
			activity.applyLayout(1, false);
		} else {
			int defLayout = AppUtils.getPreferences(activity)
					.getInt("playerLayout", 11);
			activity.applyLayoutDefault(defLayout);
		}
	}
}
