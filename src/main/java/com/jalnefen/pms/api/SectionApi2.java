/*
 * Static loaders that fetch portal sections over HTTP. Each method builds a PortalQueryRequest,
 * gives it a display name and an API URL built by AppUtils, and starts it with a response handler.
 * The handler turns the JSON reply into a typed list and calls the caller's AsyncCallback. The
 * three content-list loaders share one endpoint and differ only in the id query value and the
 * handler class. Subsections use a second endpoint, with its parameters passed as a map.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;
import com.jalnefen.pms.core.pojo.SectionInfo;
import org.ql.util.http.HttpRequest;
import smc.ng.request.PortalQueryRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SectionApi2 {

    /**
     * 加载首页推荐banner.
     * 
     * @param ctx 上下文
     * @param callback 请求完成后的回调。
     */
    public static void loadBanner(final Context ctx, final AsyncCallback<Boolean, List<SectionContent>> callback) {
        final HttpRequest request = new PortalQueryRequest(ctx);
        request.setName("首页推荐banner");
        // The id, start, limit and portalId values are fixed in the query string. Nothing here
        // asks for entries beyond start 0 and limit 1000.
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list?id=3707&start=0&limit=1000&portalId=54"));
        request.start(new BannerCallback(callback));
    }

    /**
     * 加载直播频道信息.
     * 
     * @param ctx 上下文
     * @param callback 请求完成后的回调。
     */
    public static void loadLiveChannels(final Context ctx,
            final AsyncCallback<Boolean, List<SectionContent>> callback) {
        final HttpRequest request = new PortalQueryRequest(ctx);
        request.setName("直播频道");
        // Same endpoint and paging as loadBanner. Only the id and the handler class differ.
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list?id=3709&start=0&limit=1000&portalId=54"));
        request.start(new LiveChannelCallback(callback));
    }

    /**
     * 加载通知信息.
     * 
     * @param ctx 上下文
     * @param callback 请求完成后的回调。
     */
    public static void loadNotifications(final Context ctx,
            final AsyncCallback<Boolean, List<SectionContent>> callback) {
        final HttpRequest request = new PortalQueryRequest(ctx);
        request.setName("通知");
        // Replies are parsed by NotificationCallback, which delivers an empty list with false if
        // the body cannot be read.
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list?id=3708&start=0&limit=1000&portalId=54"));
        request.start(new NotificationCallback(callback));
    }

    /**
     * 加载子栏目及内容.
     * 
     * @param ctx 上下文
     * @param callback 请求完成后的回调。
     */
    @SuppressWarnings("rawtypes")
    public static void loadSubsections(final Context ctx, final AsyncCallback<Boolean, List<SectionInfo>> callback) {
        final HttpRequest request = new PortalQueryRequest(ctx);
        request.setName("子栏目及内容");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/subsection_content_list"));
        // A raw map holding Integer values, which is why rawtypes is suppressed. These parameters
        // go through setParams rather than into the URL.
        final Map params = new HashMap();
        params.put("id", 3710);
        params.put("limit", 10);
        params.put("portalId", 54);
        request.setParams(params);
        // The subsection reply is handled by SectionContentListCallback, and the result is typed
        // as List<SectionInfo> rather than SectionContent.
        request.start(new SectionContentListCallback(callback));
    }
}
