/*
 * Ends a WeiboShareWin share. It builds the platform name, empty for anything other than
 * SINA_WEIBO or TENCENT_WEIBO, toasts it with the success or failure text, and finishes the window
 * whether or not the share worked.
 */
package com.ng.activity.share;

import android.widget.Toast;

import com.ng.ui.AsyncCallback;

import auth.weibo.android.WeiboPlatform;

final class WeiboShareWinResultCallback extends AsyncCallback {
	
	final WeiboShareWinAuthCallback owner;
	private final WeiboPlatform weiboType;
	
	WeiboShareWinResultCallback(WeiboShareWinAuthCallback owner, WeiboPlatform weiboType) {
		this.owner = owner;
		this.weiboType = weiboType;
	}

	@Override
	public final void onResult(Object isOk, Object result) {
		String weiboName = "";
		if(WeiboPlatform.SINA_WEIBO == weiboType) {
			weiboName = "新浪微博";
		} else if(WeiboPlatform.TENCENT_WEIBO == weiboType) {
			weiboName = "腾讯微博";
		}
		Toast.makeText(owner.win, weiboName + (((Boolean)isOk) ? "分享成功" : "分享失败"), Toast.LENGTH_LONG).show();
		owner.win.finish();
	}
}
