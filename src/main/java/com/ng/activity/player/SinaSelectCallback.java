/*
 * Stores the Boolean result in sinaSelected and gives the Sina comment button the matching
 * selected or unselected background. UiMessageHandler reads the same flag when it shows the
 * comment banner.
 */
package com.ng.activity.player;

import auth.weibo.android.ShareCallback;

import smc.ng.dxtv.hq.R;

final class SinaSelectCallback extends ShareCallback {
	SinaSelectCallback(BroadcastActivity activity) {
		this.activity = activity;
	}

	private final BroadcastActivity activity;

	@Override
	public void onResult(Object result, Object param) {
		activity.sinaSelected = (Boolean) result;
		if (activity.sinaSelected)
			activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(
					R.drawable.btn_sina_select);
		else
			activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(
					R.drawable.btn_sina_unselect);
	}
}
