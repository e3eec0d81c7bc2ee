/*
 * Final step of registration. It receives the register reply and reaches RegisterActivity through
 * the VerifyThenRegisterCallback that started it. On success with a user, it clears caches for the
 * new id, shows a congratulations toast and finishes the activity with result true. Otherwise it
 * toasts the server message or a fallback text.
 */
package com.ng.activity.more;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

final class RegisterResultCallback extends AsyncCallback
{
	final VerifyThenRegisterCallback verifyCallback;
	
	RegisterResultCallback(VerifyThenRegisterCallback verifyCallback)
	{
		this.verifyCallback = verifyCallback;
	}

	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ResultInfo resultInfo = (ResultInfo) filterTask;
		UserInfo userInfo = (UserInfo) target;
		// Dialog 1 is removed here rather than in the verify step, because
		// VerifyThenRegisterCallback leaves it open when verification passes.
		verifyCallback.registerActivity.removeDialog(1);
		if (resultInfo.isSuccess() && userInfo != null)
		{
			AppUtils.clearAllCaches(userInfo.getId());

			Toast.makeText(verifyCallback.registerActivity, "恭喜，注册成功！", Toast.LENGTH_LONG).show();
			verifyCallback.registerActivity.finishWithResult(true);
		}
		else
		{
			Toast.makeText(verifyCallback.registerActivity, !TextUtils
					.isEmpty(resultInfo.getMsg()) ? resultInfo.getMsg()
					: "注册不成功！", Toast.LENGTH_LONG).show();
		}
	}
}
