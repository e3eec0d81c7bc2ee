/*
 * Handles the app's reply to a login by Weibo id. When the code is -1, it saves the platform token
 * under the returned user's id and then fetches the Weibo profile, with SaveUserInfoCallback
 * finishing the login and closing dialog 1. Any other code closes dialog 1 and toasts a failure.
 */
package com.ng.activity.more;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.utils.ToastUtil;

import auth.weibo.android.ShareProvider;
import auth.weibo.android.SinaShareProvider;
import auth.weibo.android.TencentShareProvider;
import auth.weibo.android.WeiboPlatform;
import auth.weibo.android.WeiboTokenStore;

final class WeiboUserInfoCallback extends AsyncCallback
{
	final WeiboLoginCallback weiboLoginCallback;
	private final ShareProvider loginInfo;
	private final WeiboPlatform platform;
	
	WeiboUserInfoCallback(WeiboLoginCallback weiboLoginCallback, WeiboPlatform str,
			ShareProvider loginInfo)
	{
		this.weiboLoginCallback = weiboLoginCallback;
		this.platform = str;
		this.loginInfo = loginInfo;
	}
	
	@Override
	public final void onResult(Object filterTask, Object target)
	{
		Integer errorCode = (Integer) filterTask;
		UserInfo userInfo = (UserInfo) target;
		// Only -1 takes the success path; that branch reads userInfo.getId(), so it expects a user
		// to come with that code.
		if (errorCode.intValue() == -1)
		{
			// The casts expect loginInfo to match the platform: the Sina provider for SINA_WEIBO
			// and the Tencent provider for any other value.
			if (platform == WeiboPlatform.SINA_WEIBO)
			{
				com.weibo.sdk.android.a_2 token = ((SinaShareProvider)loginInfo).getSinaToken();
				WeiboTokenStore.saveSinaToken(weiboLoginCallback.loginActivity, token, userInfo.getId());
			} else
			{
				com.tencent.weibo.f.a_2 token = ((TencentShareProvider)loginInfo).getTencentToken();
				WeiboTokenStore.saveTencentToken(weiboLoginCallback.loginActivity, token, userInfo.getId());
			}
			loginInfo.fetchUserInfo(weiboLoginCallback.loginActivity, new SaveUserInfoCallback(this, userInfo));
		}
		else
		{
			weiboLoginCallback.loginActivity.removeDialog(1);
			ToastUtil.show(weiboLoginCallback.loginActivity, "登录失败");
		}
	}
}
