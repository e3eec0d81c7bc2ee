/*
 * Grid item with the WeChat icon; a tap asks ShareActivity for a chat share by passing timeline
 * false, so the share does not go to Moments.
 */
package com.ng.activity.share;

import android.view.View;

import smc.ng.dxtv.hq.R;

final class WeixinShareItem extends ShareItem {
	final ShareActivity activity;

	WeixinShareItem(ShareActivity shareActivity, String title) {
		super(R.drawable.share_icon_wx, title);
		activity = shareActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.shareWeixin(false);
	}
}
