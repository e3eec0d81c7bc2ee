/*
 * Requests one page of a user's videos from the weibo list endpoint, filtered to uploadStatus=1,
 * using the application-wide context. UserVideoListCallback turns the reply into a total and a
 * list.
 */
package com.jalnefen.pms.api;

import com.ng.AppContext;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

import java.util.List;

public final class UserVideoListApi {

	public static void fetchUserVideoList(int page, int pageSize, int userId, AsyncCallback<Integer, List<WeiboInfo>> callback) {
		HttpRequest request = new PortalQueryRequest(AppContext.getContext());
		request.setTag("我的视频列表");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/user_weibo_list"));
		// page is sent as start exactly as given; it is not multiplied by pageSize here.
		request.setParams("start=" + page + "&limit=" + pageSize + "&userId=" + userId + "&uploadStatus=1");
		request.execute(new UserVideoListCallback(callback));
	}
}
