/*
 * Decodes a single SectionInfo from a response body with Gson and reports it to an AsyncCallback.
 * Nothing is delivered when the callback is null or already done. An empty body yields false and
 * null; otherwise the flag is true whenever Gson returns an object.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SectionInfoCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	SectionInfoCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpResponse2 resp) {
		if (callback == null || callback.isDone()) {
			return;
		}

		SectionInfo data = null;
        String rawForm = resp.getContent();
		if (!TextUtils.isEmpty(rawForm)) {
            Gson gson = AppUtils.getGson();
            data = gson.fromJson(rawForm, new SectionInfoType(this).getType());
		}
        callback.onResult(data != null, data);
	}
}
