/*
 * Asks the portal service by POST for the latest Android client release, sending client type,
 * portal id and the installed version code. ClientInfoCallback parses the reply and also stores a
 * fee flag.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ClientInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import smc.ng.request.PortalQueryRequest;

public final class ClientApi {

	/**
	 * 获取最新客户端的更新信息。
	 */
	public static void getClientInfo(Context c,
			AsyncCallback<Void, ClientInfo> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.setName("客户端信息");
		request.usePost();
		request.setUrl(AppUtils.buildApiUrl("/pms-service/client/client_last"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("clientType", "android");
		// Portal id 54 is the same fixed value that several other requests in this package send.
		params.put("portalId", 54);
		params.put("version", AppUtils.getVersionCode(c));
		// Parameters go in as a map through setParams, unlike the hand-built form strings in
		// GameFollowApi.
		request.setParams(params);
		request.execute(new ClientInfoCallback(c, callback));
	}
}
