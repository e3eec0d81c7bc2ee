/*
 * Fetches one section advert by id for portal 54 and passes it to the caller as a SectionContent
 * through SectionContentCallback.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class SectionAdvertApi {

    public static void fetchSectionAdvert(Context context, int advertId, AsyncCallback<Boolean, SectionContent> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("单个栏目广告信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/section/advert_detail"));
        // Parameters go in as a prebuilt query string, so advertId 12 gives id=12&portalId=54.
        request.setParams("id=" + advertId + "&portalId=54");
        request.execute(new SectionContentCallback(callback));
    }

}
