/*
 * Passes the response body through as a String. A non-empty body gives true with the text, a null
 * or empty body gives false with "", and a null or finished callback gets nothing.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionRawCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	SectionRawCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpResponse2 resp) {
		if (callback == null || callback.isDone()) {
			return;
		}

		String rawData = resp.getContent();
        callback.onResult(!TextUtils.isEmpty(rawData), TextUtils.isEmpty(rawData) ? "" : rawData);
	}
}
