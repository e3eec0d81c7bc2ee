/*
 * Stores the Boolean result in tencentSelected and switches the Tencent comment button between its
 * pressed and default backgrounds to match that flag.
 */
package com.ng.activity.player;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class TencentSelectCallback extends ShareCallback {
	TencentSelectCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		activity.tencentSelected = (Boolean) result;
		if (activity.tencentSelected)
			activity.findViewById(R.id.btn_comment_tengxun)
					.setBackgroundResource(
							R.drawable.btn_tengxun_weibo_pressed);
		else
			activity.findViewById(R.id.btn_comment_tengxun)
					.setBackgroundResource(
							R.drawable.btn_tengxun_weibo_default);
	}
}
