/*
 * Shows a Sina Weibo share success or failure toast based on the Boolean result.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class SinaShareResultCallback extends AsyncCallback {
	final VideoPlayerActivity activity;

	SinaShareResultCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object data, Object obj) {
		// A null result throws when booleanValue is called.
		Boolean shared = (Boolean) data;
		ToastUtil.show(this.activity,
				shared.booleanValue() ? "新浪微博分享成功" : "新浪微博分享失败");
	}
}
