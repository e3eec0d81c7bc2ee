/*
 * Handles player errors by restarting playback until three retries are used, then gives up with a
 * toast.
 */
package com.ng.activity.player;

import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;

final class ErrorListener2 implements ErrorListener {

	final VideoPlayerActivity activity;

	ErrorListener2(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final boolean onError(int what) {
		// retry up to three times before giving up
		if (this.activity.retryCount < 3) {
			this.activity.retryCount++;
			this.activity.startPlayback();
		} else {
			// Trace: errors one to three raise the count to 3 and restart playback; the fourth
			// resets it to 0, so a later error starts retrying again.
			this.activity.retryCount = 0;
			this.activity.miniController.setLoading(false);
			this.activity.controller.setLoading(false);
			this.activity.setPlayIcons(false);
			Logger.log("MEDIA_INFO--> " + what);
			ToastUtil.show(this.activity, "这个节目暂时无法播放！");
		}
		return false;
	}
}
