/*
 * Reports the Tencent share outcome in a toast and re-enables commentEdit in both cases.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class TencentShareCallback extends AsyncCallback {
	TencentShareCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		ToastUtil.show(activity, (Boolean) result ? "腾讯微博分享成功" : "腾讯微博分享失败");
		activity.commentEdit.setEnabled(true);
	}
}
