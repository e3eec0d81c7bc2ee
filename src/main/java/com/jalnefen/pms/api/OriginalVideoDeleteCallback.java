/*
 * Converts the uploaded-video delete reply into ResultInfo and passes only its success flag to the
 * callback, with null as the second value.
 */
package com.jalnefen.pms.api;

import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import com.ng.ui.AsyncCallback;

final class OriginalVideoDeleteCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	OriginalVideoDeleteCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// No parsing happens when the callback is absent or already done.
		if (callback != null && !callback.isDone()) {
			JSONObject jsonObject = JsonUtils.parseObject(response.getContent());
			ResultInfo resultInfo = new ResultInfo(jsonObject);
			callback.onResult(resultInfo.isSuccess(), null);
		}
	}
}
