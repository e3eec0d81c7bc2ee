/*
 * Decodes the followed-games reply into a List of GameFollow. It reports whether the body was
 * non-empty and always hands over a non-null list.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.GameFollow;

final class GameFollowListCallback implements HttpResponseCallback {
	private final AsyncCallback callback;

	GameFollowListCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			String items = response.getContent();
			// result shows only whether a body arrived, not whether it decoded. An empty body is
			// replaced by "[]" and gives false with an empty list.
			boolean result = !TextUtils.isEmpty(items);
			if (!result) {
				items = "[]";
			}
			Gson gson = AppUtils.getGson();
			List<GameFollow> follows = gson.fromJson(items,
					new GameFollowListTypeToken(this).getType());
			// A null from Gson, as for the body "null", is swapped for a new empty list.
			callback.onResult(result,
					follows == null ? new ArrayList<GameFollow>() : follows);
		}
	}
}
