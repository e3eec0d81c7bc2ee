/*
 * Handles a user info reply: on success the data field is decoded into a UserInfo and saved
 * through the owner's saveUser, then the ResultInfo and user go to the caller.
 */
package com.ng.account;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.JsonUtils;
import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class UserInfoCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	UserInfoCallback(AccountManager accountManager, AsyncCallback resultCallback) {
		owner = accountManager;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		JSONObject result = JsonUtils.parseObject(hresponse.getContent());
		ResultInfo ri = new ResultInfo(result);
		UserInfo ui = null;

		// The save runs whether or not a caller is waiting; on failure the user stays null and
		// nothing is saved.
		if (ri.isSuccess()) {
			String dataJson = JsonUtils.asString(result.get("data"));
			ui = (UserInfo) AppUtils.getGson().fromJson(dataJson, new UserInfoType(this).getType());
			owner.saveUser(ui);
		}

		if ((callback != null) && (!callback.isDone())) {
			callback.onResult(ri, ui);
		}
	}
}
