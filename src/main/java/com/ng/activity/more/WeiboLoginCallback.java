/*
 * Receives the Weibo authorization result for LoginActivity. With a non-empty user id, it shows
 * dialog 1 and logs in to the app by that id, passing 4 for Sina Weibo and 5 for any other
 * platform, and hands the reply to WeiboUserInfoCallback. A null result or an empty id does
 * nothing.
 */
package com.ng.activity.more;

import android.text.TextUtils;

import com.ng.account.AccountManager;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboPlatform;

final class WeiboLoginCallback extends ShareCallback
{
	final LoginActivity loginActivity;
	private final WeiboPlatform platform;
	
	WeiboLoginCallback(LoginActivity loginActivity, WeiboPlatform str)
	{
		this.loginActivity = loginActivity;
		this.platform = str;
	}
	
	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ShareProvider tokenInfo = (ShareProvider) target;
		if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getUserId()))
		{
			loginActivity.showDialog(1);
			String userId = tokenInfo.getUserId();
			int i = platform == WeiboPlatform.SINA_WEIBO ? 4 : 5;
			AccountManager.getInstance().imeiLogin(loginActivity, userId, i,
					new WeiboUserInfoCallback(this, platform, tokenInfo));
		}
	}
}
