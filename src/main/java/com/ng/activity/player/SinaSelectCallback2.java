/*
 * Records whether Sina Weibo sharing is selected and switches the comment panel's Sina button
 * between its selected and unselected backgrounds.
 */
package com.ng.activity.player;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class SinaSelectCallback2 extends ShareCallback {
	final VideoPlayerActivity activity;

	SinaSelectCallback2(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object selected,
			Object provider) {
		// selected must be a Boolean; null throws NullPointerException when unboxed.
		this.activity.sinaSelected = (Boolean) selected;
		// findViewById runs on every result, so the button must exist in the current layout.
		if (this.activity.sinaSelected) {
			this.activity.findViewById(R.id.btn_comment_sina)
					.setBackgroundResource(R.drawable.btn_sina_select);
		} else {
			this.activity.findViewById(R.id.btn_comment_sina)
					.setBackgroundResource(R.drawable.btn_sina_unselect);
		}
	}
}
