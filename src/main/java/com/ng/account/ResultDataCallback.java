/*
 * Parses a reply into a ResultInfo and also passes the raw data field as a string, for callers
 * that decode it themselves.
 */
package com.ng.account;

import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.util.JsonUtils;
import org.json.simple.JSONObject;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import com.ng.ui.AsyncCallback;

final class ResultDataCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	ResultDataCallback(AccountManager accountmanager, AsyncCallback asynccallback) {
		this.owner = accountmanager;
		this.callback = asynccallback;
	}

	@Override
	public final void onResponse(HttpResponse2 hresponse) {
		if (this.callback != null && (!this.callback.isDone())) {
			JSONObject result = JsonUtils.parseObject(hresponse.getContent());
			ResultInfo ri = new ResultInfo(result);
			// Data is read only on success; a failed reply delivers null, so callers check the
			// ResultInfo first.
			String data = ri.isSuccess() ? JsonUtils.asString(result.get("data")) : null;
			this.callback.onResult(ri, data);
		}
	}
}
