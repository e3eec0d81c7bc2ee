/*
 * Handles the latest-client reply. A non-empty body first records a fee flag from its jsonParam
 * field, then the same body is mapped onto ClientInfo with Gson. The result, or null for an empty
 * body, goes to the callback.
 */
package com.jalnefen.pms.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ClientInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ClientInfoCallback implements HttpResponseCallback {

	private final AsyncCallback callback;
	private final Context context;

	ClientInfoCallback(Context context, AsyncCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		String results = response.getContent();
		ClientInfo info = null;
		if (!TextUtils.isEmpty(results)) {
			JSONObject jsonObject = JsonUtils.parseObject(results);
			String jsonParam = JsonUtils.asString(jsonObject
					.get("jsonParam"));
			// Any '0' anywhere in jsonParam saves flag 0, otherwise 1: "10" gives 0 and "11" gives
			// 1.
			AppUtils.saveOsFeeFlag(context, jsonParam
					.contains("0") ? 0 : 1);

			Gson gson = AppUtils.getGson();
			info = gson.fromJson(results,
					new ClientInfoTypeToken(this).getType());
		}
		// The flag is saved before this check, so it is stored even when no callback waits or it
		// is already done.
		if (callback != null && !callback.isDone()) {
			callback.onResult(null, info);
		}
	}
}
