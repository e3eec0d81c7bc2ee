/*
 * Reply handler that parses the body into a ResultInfo and passes it, with no data, to the
 * caller's AsyncCallback.
 */
package com.ng.account;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ResultCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	ResultCallback(AccountManager accountmanager, AsyncCallback asynccallback) {
		this.owner = accountmanager;
		this.callback = asynccallback;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		// A missing or finished callback means the body is not parsed at all, so a late reply is
		// dropped silently.
		if (this.callback != null && (!this.callback.isDone())) {
			JSONObject result = JsonUtils.parseObject(hresponse.getContent());
			ResultInfo ri = new ResultInfo(result);
			this.callback.onResult(ri, null);
		}
	}
}
