/*
 * Loads section data from the portal service: a raw page of section content, a parsed first page,
 * or the details of one fixed section. fetchSectionContentList sends the query and hands the
 * unparsed body to SectionRawCallback as a String. fetchSectionContentPage reuses that call and
 * stacks SectionContentPageCallback on top, which turns the String into a total, a display mode
 * and a list. fetchSectionInfo decodes its reply into a SectionInfo through SectionInfoCallback.
 */
package com.jalnefen.pms.api;

import android.content.Context;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class SectionApi {

    public static void fetchSectionContentList(Context context, int sectionId, int start, int limit, int portalId, int contentType, AsyncCallback<Boolean, String> callback) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", sectionId);
        parameters.put("start", start);
        parameters.put("limit", limit);
        // A portalId of zero or below falls back to 54, so passing 0 queries portal 54.
        parameters.put("portalId", portalId > 0 ? portalId : 54);
        // A negative contentType, such as the -1 used by fetchSectionContentPage, leaves the key
        // out, so no type filter is sent.
        if (contentType >= 0) {
            parameters.put("contentType", contentType);
        }
        String keywords = null;
        if (!TextUtils.isEmpty(keywords)) {
            parameters.put("keywords", keywords);
        }
        String tags = null;
        if (!TextUtils.isEmpty(tags)) {
            parameters.put("tags", tags);
        }
        String area = null;
        if (!TextUtils.isEmpty(area)) {
            parameters.put("area", area);
        }
        String years = null;
        if (!TextUtils.isEmpty(years)) {
            parameters.put("year", years);
        }

        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("section_list");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
        request.setParams(parameters);
        request.execute(new SectionRawCallback(callback));
    }

	public static void fetchSectionContentPage(Context context, int sectionId, int pageSize, AsyncCallback<Integer[], List<SectionContent>> callback) {
		// Always asks for the first page (start 0) of portal 54 with no type filter. The caller's
		// result arrives as {totalCount, showMode} together with the list.
		fetchSectionContentList(context, sectionId, 0, pageSize, 54, -1, new SectionContentPageCallback(callback));
	}

    public static void fetchSectionInfo(Context context, AsyncCallback<Boolean, SectionInfo> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("单个栏目信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/section_detail"));
        // The section id is fixed in the query string; no argument chooses it.
        request.setParams("id=3491&portalId=54");
        request.execute(new SectionInfoCallback(callback));
    }
}
