/*
 * Fetches the details of one video by id and passes a decoded VideoInfo with a success flag
 * through VideoDetailCallback.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class VideoDetailApi {

    public static void fetchVideoDetail(Context context, int weiboId, AsyncCallback<Boolean, VideoInfo> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("获取单个视频详细信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/video/video_detail"));
        Map<String, Object> params = new HashMap<String, Object>();
        // The weiboId argument is sent as id, and no portalId is added here.
        params.put("id", weiboId);
        request.setParams(params);
        request.execute(new VideoDetailCallback(callback));
    }
}
