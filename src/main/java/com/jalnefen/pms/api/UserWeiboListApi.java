/*
 * Requests one page of a user's weibo entries from the same endpoint the video list uses, and
 * UserWeiboListCallback turns the reply into a total and a list.
 */
package com.jalnefen.pms.api;

import com.ng.AppContext;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

import java.util.List;

public final class UserWeiboListApi {

	public static void fetchUserWeiboList(int page, int pageSize, int userId, boolean clearCache, AsyncCallback<Integer, List<WeiboInfo>> callback) {
		HttpRequest request = new PortalQueryRequest(AppContext.getContext());
		request.setTag("我的现场列表");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/user_weibo_list"));
		// With clearCache true, the auditStatus=1 filter is dropped. For page 0 and size 20, the
		// query is then start=0&limit=20&userId=... with no auditStatus.
		if (clearCache) {
			request.setParams("start=" + page + "&limit=" + pageSize + "&userId=" + userId);
		} else {
			request.setParams("start=" + page + "&limit=" + pageSize + "&userId=" + userId + "&auditStatus=1");
		}
		request.execute(new UserWeiboListCallback(callback));
	}
}
