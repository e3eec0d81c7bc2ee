/*
 * Decodes a topic detail reply straight into WeiboTopicInfo by class, since no generic type is
 * involved, and reports whether an object came back.
 */
package com.jalnefen.pms.api;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboTopicInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class TopicDetailCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	TopicDetailCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			String results = response.getContent();
			// Only a null body takes the else branch. An empty string goes to Gson, which returns
			// null for it, so the callback still gets false.
			if (results != null) {
				Gson gson = AppUtils.getGson();
				WeiboTopicInfo entity = gson.fromJson(results,
						WeiboTopicInfo.class);
				callback.onResult(entity != null, entity);
			} else {
				callback.onResult(false, null);
			}
		}
	}
}
