/*
 * Handles the registration reply for RegisterActivity: it removes dialog 1, and on success with a
 * user it clears that user's caches, toasts, and finishes with a true result.
 */
package com.ng.activity.more;

import android.text.TextUtils;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

final class RegisterCallback extends AsyncCallback {
	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result, Object user) {
		ResultInfo ret = (ResultInfo) result;
		UserInfo userInfo = (UserInfo) user;

		activity.removeDialog(1);

		if (ret.isSuccess() && userInfo != null) {
			AppUtils.clearAllCaches(userInfo.getId());
			Toast.makeText(activity, "恭喜，注册成功！", Toast.LENGTH_LONG)
					.show();
			activity.finishWithResult(true);
		} else {
			// The server's message is shown when it is not empty; otherwise a generic
			// registration-failed text is used.
			Toast.makeText(activity,
					!TextUtils.isEmpty(ret.getMsg()) ? ret.getMsg() : "注册不成功！", Toast.LENGTH_LONG).show();
		}
	}
}
