/*
 * Reports the outcome of a password request for QuarryPassword. It removes dialog 1, then toasts
 * the server message or a generic success or failure text, and finishes the activity only on
 * success.
 */
package com.ng.activity.more;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

final class PasswordResultCallback extends AsyncCallback
{
	final QuarryPassword quarryPassword;
	
	PasswordResultCallback(QuarryPassword quarryPassword)
	{
		this.quarryPassword = quarryPassword;
	}

	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ResultInfo resultInfo = (ResultInfo) filterTask;
		quarryPassword.removeDialog(1);
		if (resultInfo.isSuccess())
		{
			// The duration 1 is Toast.LENGTH_LONG; an empty message falls back to the fixed text.
			Toast.makeText(quarryPassword, !TextUtils.isEmpty(resultInfo
					.getMsg()) ? resultInfo.getMsg() : "操作成功", 1).show();
			quarryPassword.finish();
		}
		else
		{
			Toast.makeText(quarryPassword, !TextUtils.isEmpty(resultInfo
					.getMsg()) ? resultInfo.getMsg() : "操作失败", 1).show();
		}
	}
}
