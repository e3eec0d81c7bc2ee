/*
 * Shows a Tencent Weibo share success or failure toast based on the Boolean result.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class TengxunShareResultCallback extends AsyncCallback {
	final VideoPlayerActivity activity;

	TengxunShareResultCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object data, Object obj) {
		// A null result throws when booleanValue is called.
		Boolean shared = (Boolean) data;
		ToastUtil.show(this.activity,
				shared.booleanValue() ? "腾讯微博分享成功" : "腾讯微博分享失败");
	}
}
