/*
 * Parses a reply into a ResultInfo and forwards it to the callback field when one is set and not
 * done.
 */
package com.ng.account;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ResultOnlyCallback implements HttpResponseCallback {
	final AccountManager owner;
	private final AsyncCallback callback;

	/**
	 * Takes only the owner; the callback field is assigned null here rather than from an argument.
	 */
	ResultOnlyCallback(AccountManager accountManager) {
		this.owner = accountManager;
		this.callback = null;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (this.callback != null && (!this.callback.isDone())) {
			JSONObject result = JsonUtils.parseObject(response.getContent());
			ResultInfo ri = new ResultInfo(result);
			this.callback.onResult(ri, null);
		}
	}
}
