/*
 * Handles the user-info reply: it removes dialog 1, then toasts a load failure or passes the
 * UserInfo to showUserInfo; the second argument carries the UserInfo.
 */
package com.ng.activity.more;

import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.UserInfo;

final class UserInfoCallback extends AsyncCallback {
	final UserInfoActivity activity;

	UserInfoCallback(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Object response, Object errorMsg) {
		Boolean isSuc = (Boolean) response;
		UserInfo userInfo = (UserInfo) errorMsg;

		this.activity.removeDialog(1);

		if (!isSuc) {
			Toast.makeText(this.activity, "加载失败", Toast.LENGTH_LONG).show();
		} else
			this.activity.showUserInfo(userInfo);
	}
}
