/*
 * Records whether Tencent Weibo sharing is selected and switches the comment panel's Tencent
 * button between its pressed and default backgrounds.
 */
package com.ng.activity.player;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class TengxunSelectCallback extends ShareCallback {
	final VideoPlayerActivity activity;

	TengxunSelectCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object selected,Object provider) {
		// selected must be a Boolean; null throws NullPointerException when unboxed.
		this.activity.tencentSelected = (Boolean) selected;
		// The background follows the flag just stored, keeping the button in step with the last
		// result received.
		if (this.activity.tencentSelected) {
			this.activity.findViewById(R.id.btn_comment_tengxun)
					.setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
		} else {
			this.activity
					.findViewById(R.id.btn_comment_tengxun)
					.setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
		}
	}
}
