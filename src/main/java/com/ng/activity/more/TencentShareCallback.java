/*
 * Marks the Tencent Weibo share done in sendFlags slot 1, asks ShearSite to finish once all shares
 * are done, then toasts whether it succeeded.
 */
package com.ng.activity.more;

import android.widget.Toast;

import auth.weibo.android.ShareCallback;

final class TencentShareCallback extends ShareCallback {
	final ShearSite site;

	TencentShareCallback(ShearSite site) {
		super();
		this.site = site;
	}

	@Override
	public final void onResult(Object result, Object data) {
		Boolean ret = (Boolean) result;

		this.site.sendFlags[1] = true;
		this.site.finishIfAllDone();

		Toast.makeText(this.site,
				ret.booleanValue() ? "腾讯微博分享成功" : "腾讯微博分享失败", 1)
				.show();
	}
}
