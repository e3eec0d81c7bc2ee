/*
 * Reports the Sina share outcome in a toast and re-enables commentEdit whether the share succeeded
 * or failed.
 */
package com.ng.activity.player;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class SinaShareCallback extends AsyncCallback {

	SinaShareCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		ToastUtil.show(activity, (Boolean) result ? "新浪微博分享成功" : "新浪微博分享失败");
		activity.commentEdit.setEnabled(true);
	}
}
