package com.ng.account;

import com.jalnefen.pms.core.pojo.ResultInfo;

import org.common.json.util.JsonValues;
import org.json.simple.JSONObject;
import org.ql.utils.http.HttpResponse2;
import org.ql.utils.http.HttpResponseCallback;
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
		// Parsing is skipped unless a callback is set and not done. The data field is passed on as
		// a string only on success, otherwise as null.
		if (this.callback != null && (!this.callback.isDone())) {
			JSONObject result = JsonValues.parseObject(hresponse.getContent());
			ResultInfo ri = new ResultInfo(result);
			String data = ri.isSuccess() ? JsonValues.asString(result.get("data")) : null;
			this.callback.onResult(ri, data);
		}
	}
}
