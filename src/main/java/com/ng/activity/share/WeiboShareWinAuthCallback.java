/*
 * Same flow as WeiboAuthCallback but for WeiboShareWin. On successful authorization it shares the
 * contentEdit text with the article id, content type and image URL and reports through
 * WeiboShareWinResultCallback; otherwise nothing happens.
 */
package com.ng.activity.share;

import com.ng.feeflag.AppUtils;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.WeiboPlatform;

final class WeiboShareWinAuthCallback extends ShareCallback {
	
	final WeiboShareWin win;
	private final WeiboPlatform weiboType;
	
	WeiboShareWinAuthCallback(WeiboShareWin win, WeiboPlatform weiboType) {
		this.win = win;
		this.weiboType = weiboType;
	}

	@Override
	public final void onResult(Object isAuthorized, Object params) {
		if((Boolean) isAuthorized) {
			AppUtils.shareToWeibo(win, win.shareContent.getArticleId(), win.shareContent.getContentType(), 
	        		win.contentEdit.getText().toString(), 
	        		win.shareContent.getImageUrl(), weiboType, new WeiboShareWinResultCallback(this, weiboType));
        }
	}
}
