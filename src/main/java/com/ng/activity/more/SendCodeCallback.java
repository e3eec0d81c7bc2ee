/*
 * Handles the reply to a verification-code request from RegisterActivity. It removes dialog 1, and
 * on success starts the countdown and shows an alert saying a code will be sent to the phone. On
 * failure it toasts the server message or a fallback text.
 */
package com.ng.activity.more;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.app.alert.AlertBuilder;

final class SendCodeCallback extends AsyncCallback
{
	final RegisterActivity registerActivity;
	
	SendCodeCallback(RegisterActivity registerActivity)
	{
		this.registerActivity = registerActivity;
	}

	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ResultInfo resultInfo = (ResultInfo) filterTask;
		registerActivity.removeDialog(1);
		if (resultInfo.isSuccess())
		{
			registerActivity.startCountDown();

			new AlertBuilder(registerActivity)
					.setTitle("提示")
					.setMessage("验证码将发送到您的手机上，请及时输入验证码。")
					.setPositiveButton("确定",
							new NoOpClickListener(this)).show();
		}
		else
		{
			Toast.makeText(registerActivity, !TextUtils.isEmpty(resultInfo
					.getMsg()) ? resultInfo.getMsg() : "验证码获取失败！", 1).show();
		}
	}
}
