/*
 * Records the end of the Sina Weibo share in sendFlags slot 0, lets ShearSite finish if all shares
 * are done, and toasts success or failure.
 */
package com.ng.activity.more;

import android.widget.Toast;

import auth.weibo.android.ShareCallback;

final class SinaShareCallback extends ShareCallback {
	final ShearSite site;

	SinaShareCallback(ShearSite site) {
		super();
		this.site = site;
	}

	@Override
	public final void onResult(Object result, Object data) {
		Boolean ret = (Boolean) result;

		this.site.sendFlags[0] = true;
		this.site.finishIfAllDone();

		Toast.makeText(this.site,
				ret.booleanValue() ? "新浪微博分享成功" : "新浪微博分享失败", 1)
				.show();
	}
}
