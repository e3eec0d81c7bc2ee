/*
 * Reads the play-log save reply and reports the JSON success field to a callback. An empty body,
 * or one that does not parse as an object, reports false.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class PlayLogCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	PlayLogCallback() {
		this.callback = null;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			// result starts false so that every path unable to read success still sends a definite
			// answer.
			boolean result = false;
			String resultText = response.getContent();
			if (!TextUtils.isEmpty(resultText)) {
				JSONObject jsonObject = JsonUtils.parseObject(resultText);
				if (jsonObject != null) {
					result = JsonUtils.asBoolean(jsonObject.get("success"));
				}
			}
			callback.onResult(result, null);
		}
	}
}
