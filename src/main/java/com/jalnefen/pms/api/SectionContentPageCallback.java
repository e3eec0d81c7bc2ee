/*
 * Turns the raw String result of a section content query into page data for another AsyncCallback.
 * It parses the String as a JSON object and reports an Integer pair {totalCount, showMode}
 * together with the decoded "results" list of SectionContent. When parsing gives no object, it
 * reports {0, 1} and an empty list.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

final class SectionContentPageCallback extends AsyncCallback {

	private final AsyncCallback callback;

	SectionContentPageCallback(AsyncCallback callback) {
		this.callback = callback;
	}

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object resultStatus, Object resultData) {
        String rawData = (String) resultData;
        if (callback == null || callback.isDone()) {
            return;
        }

        // Null text is swapped for an empty string before parsing, and a null from parseObject
        // sends the defaults.
        JSONObject raw = JsonUtils.parseObject(TextUtils.isEmpty(rawData) ? "" : rawData);
        if (raw == null) {
            callback.onResult(new Integer[]{0, 1}, new ArrayList<>());
            return;
        }
        // Missing fields fall back to totalCount 0, showMode 1 and results "[]", so a body of {}
        // gives {0, 1} and an empty list.
        int totalCount = JsonUtils.toInt(raw.get("totalCount"), 0);
        int showMode = JsonUtils.toInt(raw.get("showMode"), 1);
        String jsonData = JsonUtils.getString(raw.get("results"), "[]");
        Gson gson = AppUtils.getGson();
        List<SectionContent> results = gson.fromJson(jsonData, new SectionContentPageType(this).getType());
        if (results == null) {
            results = new ArrayList<>();
        }
        callback.onResult(new Integer[]{totalCount, showMode}, results);
    }
}
