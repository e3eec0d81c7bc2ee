/*
 * Handles a login reply whose whole body is UserInfo JSON. A decoded user is saved as the login
 * account and the push alias is bound. Type 1 logins are also passed to
 * AccountManager.saveImeiAccount. The caller gets -1 with the user before a login log entry is
 * written; an undecodable body reports 0 and null.
 */
package com.ng.account;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.LoginLogApi;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class LoginSuccessCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;
	private final int loginType;
	private final Context context;

	LoginSuccessCallback(AccountManager accountManager, AsyncCallback resultCallback, int type, Context hostContext) {
		owner = accountManager;
		callback = resultCallback;
		loginType = type;
		context = hostContext;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if ((callback != null) && (!callback.isDone())) {
			String jsonSet = response.getContent();
			// A null body becomes an empty string before decoding.
			jsonSet = jsonSet == null ? "" : jsonSet;

			UserInfo u = (UserInfo) AppUtils.getGson().fromJson(jsonSet, new LoginUserInfoType(this).getType());
			if (u != null) {
				owner.saveLoginAccount(u);
				owner.bindPushAlias();
				if (loginType == 1) {
					AccountManager.saveImeiAccount(u);
				}
				callback.onResult(Integer.valueOf(-1), u);
				if (u != null) {
					LoginLogApi.saveLoginLog(context, u.getAccount(), 2);
				}
			} else {
				callback.onResult(Integer.valueOf(0), null);
			}
		}
	}

}
