/*
 * Reacts to player errors by retrying playback a limited number of times before giving up.
 */
package com.ng.activity.player;

import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;

// 当一个错误产生时触发
final class ErrorHandler implements ErrorListener {

	private final BroadcastActivity activity;

	ErrorHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(int reason) {

		// retryCount values 0, 1 and 2 each trigger a retry. The next error resets the count to 0,
		// clears both loading indicators and the play icons, and toasts a failure message.
		if (activity.retryCount < 3) {
			activity.retryCount++;
			activity.startPlayback();
		} else {
			activity.retryCount = 0;
			activity.miniPanel.setLoading(false);
			activity.controlPanel.setLoading(false);
			activity.setPlayIcons(false);
			Logger.log("MEDIA_INFO--> " + reason);
			ToastUtil.show(activity, "这个节目暂时无法播放！");
		}
		return false;
	}

}
