/*
 * Receives the Sina Weibo authorization result; a non-null provider is stored in
 * authorizedAccounts, which ShareTask checks later, and the Sina icon switches to its selected
 * image.
 */
package com.ng.activity.more;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboPlatform;

import smc.ng.dxtv.hq.R;

final class SinaWeiboCallback extends ShareCallback {
	final ShearSite site;

	SinaWeiboCallback(ShearSite site) {
		super();
		this.site = site;
	}

	@Override
	public final void onResult(Object result, Object data) {
		ShareProvider sns = (ShareProvider) data;
		if (sns != null) {
			this.site.authorizedAccounts.put(WeiboPlatform.SINA_WEIBO, sns);
			this.site.sinaIcon
					.setImageResource(R.drawable.btn_sina_select);
		}
	}
}
