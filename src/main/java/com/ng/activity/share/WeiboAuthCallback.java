/*
 * Handles the authorization result for ShareActivity. On success it posts the activity's edited
 * text, the article and content-type ids and the image URL to the chosen Weibo platform, and
 * reports the outcome through WeiboShareResultCallback.
 */
package com.ng.activity.share;

import com.ng.feeflag.AppUtils;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.WeiboPlatform;

final class WeiboAuthCallback extends ShareCallback {
	
	final ShareActivity activity;
	private final WeiboPlatform weiboType;
	
	WeiboAuthCallback(ShareActivity activity, WeiboPlatform weiboType) {
		this.activity = activity;
		this.weiboType = weiboType;
	}

	@Override
	public final void onResult(Object isAuthorized, Object params) {
		// A false result does nothing and leaves the activity open; a null result throws on
		// unboxing.
		if((Boolean) isAuthorized) {
			AppUtils.shareToWeibo(activity, activity.shareContent.getArticleId(), activity.shareContent.getContentType(), 
	        		activity.contentView.getText().toString(), 
	        		activity.shareContent.getImageUrl(), weiboType, new WeiboShareResultCallback(this, weiboType));
        }
	}
}
