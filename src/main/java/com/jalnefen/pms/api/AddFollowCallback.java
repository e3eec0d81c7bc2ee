/*
 * Parses a follow-save reply into a ResultInfo and hands the whole object to the AsyncCallback as
 * its first value, with null as the second.
 */
package com.jalnefen.pms.api;

import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import com.ng.ui.AsyncCallback;

final class AddFollowCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	AddFollowCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// Skips parsing when no callback was given or it has already completed, so a late reply is
		// dropped.
		if (callback != null && !callback.isDone()) {
			JSONObject jsonObject = JsonUtils.parseObject(response.getContent());
			ResultInfo resultInfo = new ResultInfo(jsonObject);
			callback.onResult(resultInfo, null);
		}
	}
}
