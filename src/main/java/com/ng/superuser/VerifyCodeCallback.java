/*
 * Handles the server's answer to a code request from PhoneVerify. Success disables the send
 * button, starts a VerifyCountDownTimer stored on the activity so onDestroy can cancel it, and
 * prompts for the SMS code. Failure shows the server's message, or a default when that message is
 * empty, and leaves the button enabled for a retry.
 */
package com.ng.superuser;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.app.alert.AlertBuilder;

final class VerifyCodeCallback extends AsyncCallback {

	final PhoneVerify verifyActivity;

	VerifyCodeCallback(PhoneVerify verifyActivity) {
		super();
		this.verifyActivity = verifyActivity;
	}

	@Override
	public final void onResult(Object arg0, Object arg1) {
		ResultInfo resultInfo = (ResultInfo) arg0;
		verifyActivity.removeDialog(1);
		if (resultInfo.isSuccess()) {
			verifyActivity.sendCodeButton.setEnabled(false);
			verifyActivity.countDownTimer = new VerifyCountDownTimer(verifyActivity);
			verifyActivity.countDownTimer.start();
			// 提示输入验证码
			new AlertBuilder(verifyActivity).setTitle("提示").setMessage("验证码已以短信发送，请填写验证码。")
					.setPositiveButton("确定", null).show();
		} else {
			String reason = resultInfo.getMsg();
			Toast.makeText(verifyActivity,
					TextUtils.isEmpty(reason) ? "验证码获取失败！" : reason,
							Toast.LENGTH_LONG).show();
		}
	}
}
