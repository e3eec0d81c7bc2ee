/*
 * Second stage of registration. It handles the code-verification reply and, if verification
 * passes, calls AccountManager.register. The call uses the stored phone, password and code plus
 * the name and sex read from RegisterActivity, and it hands the next reply to a
 * RegisterResultCallback.
 */
package com.ng.activity.more;

import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.util.StringUtils;

final class VerifyThenRegisterCallback extends AsyncCallback
{
	final RegisterActivity registerActivity;
	private final String phone;
	private final String password;
	private final String verifyCode;
	
	VerifyThenRegisterCallback(RegisterActivity registerActivity, String phone, String password, String verifyCode)
	{
		this.registerActivity = registerActivity;
		this.phone = phone;
		this.password = password;
		this.verifyCode = verifyCode;
	}

	@Override
	public final void onResult(Object filterTask, Object target)
	{
		ResultInfo resultInfo;
		resultInfo = (ResultInfo) filterTask;
		// On failure dialog 1 is removed here; on success it stays open until
		// RegisterResultCallback removes it.
		if (!resultInfo.isSuccess()) {
			Toast.makeText(registerActivity, "验证码错误!", Toast.LENGTH_LONG).show();
			registerActivity.removeDialog(1);
		} else {
			// Type 2 is chosen when the phone passes StringUtils.isPhoneNumber, otherwise 3. Sex
			// is 0 only for the exact text 女, so any other value, including null, gives 1.
			int loginType = StringUtils.isPhoneNumber(phone) ? 2 : 3;
			int sex = "女".equals(registerActivity.sex) ? 0 : 1;
			AccountManager.getInstance().register(registerActivity,
					registerActivity.name, phone, password, sex, verifyCode,
					loginType, new RegisterResultCallback(this));
		}
	}
}
