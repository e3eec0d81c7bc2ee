/*
 * Hides operationLayout whenever any message arrives; msg.what and its data are not read.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideBannerHandler extends Handler {

	private final BroadcastActivity activity;

	HideBannerHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.operationLayout
				.setVisibility(View.GONE);
	}
}
