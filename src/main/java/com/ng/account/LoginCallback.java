/*
 * Handles a login reply whose whole body is UserInfo JSON: the user is decoded, passed to the
 * owner's saveUser, and reported to the caller as a success flag plus the user.
 */
package com.ng.account;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class LoginCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	LoginCallback(AccountManager accountManager, AsyncCallback asyncCallback) {
		owner = accountManager;
		callback = asyncCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && (!callback.isDone())) {
			String jsonSet = response.getContent();
			// A null body becomes an empty string before Gson sees it.
			jsonSet = (jsonSet == null) ? "" : jsonSet;
			UserInfo u = (UserInfo) AppUtils.getGson().fromJson(jsonSet, new LoginUserType(this).getType());
			owner.saveUser(u);
			callback.onResult(Boolean.valueOf(u != null), u);
		}
	}
}
