/*
 * Stores a non-null Tencent Weibo provider from authorization in authorizedAccounts and switches
 * the icon to its pressed image; a null result leaves both unchanged, so the account stays
 * unauthorized.
 */
package com.ng.activity.more;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboPlatform;

import smc.ng.dxtv.hq.R;

final class TencentWeiboCallback extends ShareCallback {
	final ShearSite site;

	TencentWeiboCallback(ShearSite site) {
		super();
		this.site = site;
	}

	@Override
	public final void onResult(Object result, Object data) {
		ShareProvider tengxun = (ShareProvider) data;
		if (tengxun != null) {
			this.site.authorizedAccounts.put(WeiboPlatform.TENCENT_WEIBO,
					tengxun);
			this.site.qqIcon
					.setImageResource(R.drawable.btn_tengxun_weibo_pressed);
		}
	}
}
