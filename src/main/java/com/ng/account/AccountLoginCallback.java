/*
 * Handles the HTTP reply of an account login. It parses the body into a ResultInfo and, on
 * success, decodes the data field into a UserInfo and tags it with the login account type. It then
 * saves it as the login account, binds the push alias and writes a login log entry. The caller's
 * AsyncCallback then receives the ResultInfo and the user, which is null on failure.
 */
package com.ng.account;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.LoginLogApi;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.JsonUtils;
import org.json.simple.JSONObject;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class AccountLoginCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;
	private final int accountType;
	private final Context context;

	AccountLoginCallback(AccountManager accountManager, AsyncCallback asyncCallback, int loginAccountType, Context callerContext) {
		owner = accountManager;
		callback = asyncCallback;
		accountType = loginAccountType;
		context = callerContext;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		// Nothing is parsed or saved when the callback is absent or already done.
		if (callback != null && (!callback.isDone())) {
			JSONObject j = JsonUtils.parseObject(hresponse.getContent());
			ResultInfo ri = new ResultInfo(j);
			UserInfo u = null;
			if (ri.isSuccess()) {
				String dataJson = JsonUtils.asString(j.get("data"));

				u = (UserInfo) AppUtils.getGson().fromJson(dataJson, new AccountLoginUserType(this).getType());
				if (u != null) {
					u.setAccountType(accountType);
					owner.saveLoginAccount(u);
					owner.bindPushAlias();
				}
				if (u != null) {
					LoginLogApi.saveLoginLog(context, u.getAccount(), 2);
				}
			}
			callback.onResult(ri, u);
		}
	}
}
