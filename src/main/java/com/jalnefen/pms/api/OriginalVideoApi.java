/*
 * Saves the record of a user's original video on the portal service and returns the saved video as
 * the server sends it back. addOriginalVideo posts userId, video source and description for portal
 * 54 as a form and waits for the reply. When ResultInfo reports success, it decodes the "data"
 * member with Gson into a new OriginalVideo; otherwise it returns null.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.OriginalVideo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;

import smc.ng.request.FormEntityRequest;

public final class OriginalVideoApi {

	public static OriginalVideo addOriginalVideo(Context context, OriginalVideo video) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", video.getUserId());
		params.put("videoSrc", video.getVideoSrc());
		params.put("description", video.getDescription());
		params.put("portalId", 54);
		HttpRequest request = new FormEntityRequest(context);
		request.setPost();
		request.setTag("添加原创视频");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/original/video_save"));
		request.setParams(params);
		// executeSync hands back the response in the same call, so this method keeps its caller
		// waiting until the server answers.
		HttpResponse2 resp = request.executeSync();
		String content = resp.getContent();
		JSONObject data = JsonUtils.parseObject(content);
		OriginalVideo result = null;
		ResultInfo resultInfo = new ResultInfo(data);
		if (resultInfo.isSuccess()) {
            // The data member is written back out as JSON text because Gson is given a string, not
            // the json-simple object.
            String json = JsonUtils.toJsonString(data.get("data"));
            Gson gson = AppUtils.getGson();
            result = gson.fromJson(json, new OriginalVideoType().getType());
		}
		return result;
	}
}
