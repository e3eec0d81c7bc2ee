/*
 * Share-grid entry with the Sina icon; clicking it only calls authorizeWeibo with
 * WeiboPlatform.SINA_WEIBO on the owning ShareActivity.
 */
package com.ng.activity.share;

import android.view.View;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.WeiboPlatform;

final class SinaShareItem extends ShareItem {
	
	final ShareActivity activity;
	
	SinaShareItem(ShareActivity activity, String label) {
		super(R.drawable.share_icon_sina, label);
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.authorizeWeibo(WeiboPlatform.SINA_WEIBO);
	}
}
