/*
 * Handles a user info reply that counts as a login: on success the data field becomes the login
 * account, the push alias is bound and a login log entry is written for the account.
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

final class UserInfoFetchCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;
	private final Context context;

	UserInfoFetchCallback(AccountManager accountManager, AsyncCallback resultCallback, Context hostContext) {
		owner = accountManager;
		callback = resultCallback;
		context = hostContext;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		// Unlike UserInfoCallback, nothing is saved when the caller is absent or done.
		if (callback != null && (!callback.isDone())) {
			JSONObject result = JsonUtils.parseObject(hresponse.getContent());
			ResultInfo ri = new ResultInfo(result);
			UserInfo u = null;

			if (ri.isSuccess()) {
				String dataJson = JsonUtils.asString(result.get("data"));

				u = (UserInfo) AppUtils.getGson().fromJson(dataJson, new UserInfoFetchType(this).getType());
				// saveLoginAccount and bindPushAlias are called even when decoding gives null;
				// only the log entry is guarded.
				owner.saveLoginAccount(u);
				owner.bindPushAlias();
				if (u != null) {
					LoginLogApi.saveLoginLog(context, u.getAccount(), 2);
				}
			}
			callback.onResult(ri, u);
		}
	}

}
