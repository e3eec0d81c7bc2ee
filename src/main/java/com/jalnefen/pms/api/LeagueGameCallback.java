/*
 * Parses the league games reply as a JSON object and decodes its results field as a list of
 * DateGoundGame. It then reports success along with a list that is never null.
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
import com.jalnefen.pms.core.pojo.DateGoundGame;

final class LeagueGameCallback implements HttpResponseCallback {
	private final AsyncCallback callback;

	LeagueGameCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (callback != null && !callback.isDone()) {
			// result stays false for an unparsable body or a missing or empty results field. In
			// those cases the caller receives false and an empty list.
			boolean result = false;
			List<DateGoundGame> games = null;

			JSONObject jsonObject = JsonUtils.parseObject(response.getContent());
			if (jsonObject != null) {
				String results = JsonUtils.asString(jsonObject
						.get("results"));
				if (!TextUtils.isEmpty(results)) {
					Gson gson = AppUtils.getGson();
					games = gson.fromJson(results,
							new LeagueGameListTypeToken(this).getType());
					result = games != null;
				}
			}

			// Unlike the follow and round lists, the flag here tracks successful decoding rather
			// than a non-empty body.
			callback.onResult(result,
					games == null ? new ArrayList<DateGoundGame>() : games);
		}
	}
}
