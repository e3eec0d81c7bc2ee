/*
 * Last step of a Weibo login. After the Weibo profile fetch returns, it copies profile fields into
 * the app account where they are missing, then completes the login the same way
 * LoginResultCallback does: clear caches, toast, broadcast action.login.ok and finish. It reaches
 * LoginActivity through the WeiboUserInfoCallback and WeiboLoginCallback chain, and it uses the
 * UserInfo already returned by the app's own login.
 */
package com.ng.activity.more;

import android.content.Intent;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.HashMap;

import org.ql.utils.ToastUtil;

import auth.weibo.android.ShareCallback;
import auth.weibo.android.model.UserInfo2;

final class SaveUserInfoCallback extends ShareCallback
{
	final WeiboUserInfoCallback userInfoCallback;
	private final UserInfo userInfo;
	
	SaveUserInfoCallback(WeiboUserInfoCallback userInfoCallback, UserInfo userInfo)
	{
		this.userInfoCallback = userInfoCallback;
		this.userInfo = userInfo;
	}
	
	@Override
	public final void onResult(Object filterTask, Object target)
	{
		UserInfo2 userInfo2 = (UserInfo2)target;
        userInfoCallback.weiboLoginCallback.loginActivity.removeDialog(1);
        // A null profile skips the update, but the login still completes below.
        if(userInfo2 != null)
        {
            // sex is always sent. nickname and headImg are added only when the app account lacks
            // them, so existing values are not overwritten, and headImg also needs a non-empty
            // Weibo head. The callback argument is null, and the steps after this block run
            // without waiting for the update.
            HashMap<String, Object> hashmap = new HashMap<String, Object>();
            hashmap.put("portalId", 54);
            hashmap.put("id", userInfo.getId());
            hashmap.put("account", userInfo.getAccount());
            hashmap.put("sex", userInfo2.getSex());
            if(TextUtils.isEmpty(userInfo.getNickname()))
                hashmap.put("nickname", userInfo2.getNick());
            if(TextUtils.isEmpty(userInfo.getHeadImg()) && !TextUtils.isEmpty(userInfo2.getHead()))
                hashmap.put("headImg", userInfo2.getHead());
            AccountManager.getInstance().updateUserInfo(userInfoCallback.weiboLoginCallback.loginActivity, hashmap, null);
        }
        AppUtils.clearAllCaches(userInfo.getId());
        ToastUtil.show(userInfoCallback.weiboLoginCallback.loginActivity, "登录成功");
        Intent intent = new Intent("action.login.ok");
        userInfoCallback.weiboLoginCallback.loginActivity.sendBroadcast(intent);
        userInfoCallback.weiboLoginCallback.loginActivity.finish();
	}
}
