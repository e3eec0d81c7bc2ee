/*
 * Turns a paged weibo list reply into a total count and a list of WeiboInfo for an AsyncCallback.
 * A body that does not parse, or that lacks "results", gives -1 and an empty list. This lets a
 * caller tell a failed load from an empty one whose totalCount is 0.
 */
package com.jalnefen.pms.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class UserWeiboListCallback implements HttpResponseCallback {

	private final AsyncCallback callback;

	UserWeiboListCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpResponse2 resp) {
		if (callback == null || callback.isDone()) {
			return;
		}

		JSONObject raw = JsonUtils.parseObject(resp.getContent());
		if (raw == null || raw.get("results") == null) {
            callback.onResult(-1, new ArrayList<>());
			return;
		}
        // totalCount is read with no default value, unlike in SectionContentPageCallback.
        int totalCount = JsonUtils.toInt(raw.get("totalCount"));

		String json = JsonUtils.toJsonString(raw.get("results"));
        Gson gson = AppUtils.getGson();
        List<WeiboInfo> results = gson.fromJson(json, new UserWeiboListType(this).getType());
		// A null from Gson becomes an empty list, so the list passed on is never null.
		if (results == null) {
			results = new ArrayList<>();
		}
		callback.onResult(totalCount, results);
	}
}
