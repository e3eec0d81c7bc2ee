/*
 * Handles the server's answer to a submitted verification code, removing PhoneVerify's loading
 * dialog in both branches. On success it saves the phone number as the pay account and broadcasts
 * "action.phone.verify", limited to this app's package, with the number as "result". It then
 * finishes the activity. On failure it shows an error and leaves the form open for another try.
 */
package com.ng.superuser;

import android.content.Intent;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

final class RegisterCallback extends AsyncCallback {

	final PhoneVerify verifyActivity;

	private final String phoneNumber;

	RegisterCallback(PhoneVerify verifyActivity, String phoneNumber) {
		super();
		this.verifyActivity = verifyActivity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onResult(Object arg0, Object arg1) {
		ResultInfo resultInfo = (ResultInfo) arg0;
		verifyActivity.removeDialog(1);
		if (!resultInfo.isSuccess()) {
			Toast.makeText(verifyActivity, "验证码错误!", Toast.LENGTH_LONG).show();
		} else {
			PayHelper.savePayAccount(verifyActivity, phoneNumber);
			Toast.makeText(verifyActivity, "登记成功", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setAction("action.phone.verify");
			intent.setPackage(verifyActivity.getPackageName());
			intent.putExtra("result", phoneNumber);
			verifyActivity.sendBroadcast(intent);
			verifyActivity.finish();
		}
	}
}
