/*
 * Turns a broadcast-detail reply body into a BroadcastChannel with the shared Gson instance and
 * reports whether a channel was produced.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class BroadcastDetailCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	BroadcastDetailCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			String items = response.getContent();
			// A null or empty body becomes the empty string, for which Gson returns null, so the
			// callback then gets false and a null channel.
			if (TextUtils.isEmpty(items)) {
				items = "";
			}
			Gson gson = AppUtils.getGson();
			BroadcastChannel channel = gson.fromJson(items,
					new BroadcastChannelTypeToken(this).getType());
			// The first value is true exactly when decoding produced a channel.
			callback.onResult(channel != null, channel);
		}
	}
}
