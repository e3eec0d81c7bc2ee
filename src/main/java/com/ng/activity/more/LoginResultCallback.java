/*
 * Handles the reply to a login request for LoginActivity. It always removes dialog 1 first. On
 * success it clears caches for the user's id, shows a toast, broadcasts action.login.ok and
 * finishes the activity. On failure it toasts the server message, or a fixed failure text when
 * that message is empty.
 */
package com.ng.activity.more;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

final class LoginResultCallback extends AsyncCallback
{
	final LoginActivity loginActivity;
	
	LoginResultCallback(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ResultInfo resultInfo = (ResultInfo) filterTask;
		UserInfo userInfo = (UserInfo) target;
		loginActivity.removeDialog(1);
		// Success needs both the flag and a non-null user, because the success branch reads the
		// user's id.
		if (resultInfo.isSuccess() && userInfo != null)
		{
			AppUtils.clearAllCaches(userInfo.getId());

			Toast.makeText(loginActivity, "登录成功", Toast.LENGTH_LONG).show();

			Intent intent = new Intent("action.login.ok");
			loginActivity.sendBroadcast(intent);
			loginActivity.finish();
		}
		else
		{
			Toast.makeText(loginActivity,
					!TextUtils.isEmpty(resultInfo.getMsg()) ? resultInfo
							.getMsg() : "登录失败", Toast.LENGTH_LONG).show();
		}
	}
}
