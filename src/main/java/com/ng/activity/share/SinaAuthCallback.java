/*
 * Handles the end of a Sina Weibo authorization started from Share2WeiboActivity: it adds the
 * returned provider to the share targets and marks the Sina icon selected.
 */
package com.ng.activity.share;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboPlatform;

import smc.ng.dxtv.hq.R;

final class SinaAuthCallback extends ShareCallback {
	final Share2WeiboActivity activity;
	
	
	SinaAuthCallback(Share2WeiboActivity share2WeiboActivity) {
		activity = share2WeiboActivity;		
	}

	@Override
	public final void onResult(Object result0, Object result) {
		// The second argument carries the provider; a null provider leaves the selection
		// unchanged.
		ShareProvider sp = (ShareProvider)result;
		if(sp != null) {
			activity.shareTargets.put(WeiboPlatform.SINA_WEIBO, sp);
			activity.sinaIcon.setImageResource(R.drawable.btn_sina_select);
		}
	}
}
