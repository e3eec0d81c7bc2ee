package com.ng.downloader.db;

import android.text.TextUtils;

import com.ng.downloader.core.Downloader;

import java.util.HashMap;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

/** A task's request headers in the header column, as a JSON object. */
final class TaskHeaderCodec {
	static String encode(HashMap<String, String> headers) {
		return JSONObject.toJSONString(headers);
	}

	@SuppressWarnings("unchecked")
	static void decode(Downloader task, String header) {
		JSONObject json = TextUtils.isEmpty(header) ? null : JsonUtils.parseObject(header);
		if (json != null) {
			task.getConnProperties().putAll(json);
		}
	}
}
