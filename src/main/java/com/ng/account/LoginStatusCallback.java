/*
 * Turns a login status reply into a success flag plus an error code for the caller.
 */
package com.ng.account;

import com.ng.ui.AsyncCallback;

import org.ql.util.JsonUtils;
import org.json.simple.JSONObject;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class LoginStatusCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	LoginStatusCallback(AccountManager accountManager, AsyncCallback resultCallback) {
		owner = accountManager;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && (!callback.isDone())) {
			JSONObject j = JsonUtils.parseObject(response.getContent());
			// Stays -1 on success; an unparseable body gives 0 and a failed reply uses msg as the
			// code, so success false with msg 1003 yields (false, 1003).
			int errCode = -1;

			if (j == null) {
				errCode = 0;
			} else if (!(JsonUtils.asBoolean(j.get("success")))) {
				errCode = JsonUtils.asInt(j.get("msg"));
			}

			callback.onResult(Boolean.valueOf(errCode < 0), Integer.valueOf(errCode));
		}
	}
}
