/*
 * Builds a portal query for one broadcast channel's details, with the id in the URL query string,
 * and hands the reply to BroadcastDetailCallback, which delivers a BroadcastChannel.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import smc.ng.request.PortalQueryRequest;

/**
 * 直播相关接口
 */

public final class BroadcastApi {

	/**
	 * 查询直播信息。
	 */
	public static void getBroadcastDetail(Context c, int id,
			AsyncCallback<Boolean, BroadcastChannel> callback) {
		PortalQueryRequest request = new PortalQueryRequest(c);
		request.setName("回看直播信息");
		// For id 7 the path becomes /pms-service/broadcast/broadcast_detail?id=7 before
		// buildApiUrl turns it into the full URL.
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/broadcast/broadcast_detail?id=" + id));
		request.execute(new BroadcastDetailCallback(callback));
	}
}
