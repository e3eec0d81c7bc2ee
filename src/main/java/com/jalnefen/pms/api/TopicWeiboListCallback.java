/*
 * Decodes a paged topic weibo list. The reply object carries a results array of WeiboInfo and a
 * totalCount. The count becomes the callback's first value, and the list passed is never null.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

final class TopicWeiboListCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	TopicWeiboListCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			JSONObject jsonObject = JsonUtils.parseObject(response.getContent());
			// An unparsable body or empty results gives a count of 0 and an empty list, and
			// totalCount is not read.
			if (jsonObject == null
					|| TextUtils.isEmpty(JsonUtils.asString(
							jsonObject.get("results")))) {
				callback.onResult(0, new ArrayList<WeiboInfo>());
			} else {
				String results = JsonUtils.asStringOrDefault(jsonObject.get("results"), "[]");
				// totalCount comes from the reply rather than from items, so it can differ from
				// the size of this page.
				int totalCount = JsonUtils.asInt(jsonObject
						.get("totalCount"));
				Gson gson = AppUtils.getGson();

				List<WeiboInfo> items = gson.fromJson(results,
						new TopicWeiboListTypeToken(this).getType());
				if (items == null) {
					items = new ArrayList<WeiboInfo>();
				}
				callback.onResult(totalCount, items);
			}
		}
	}
}
