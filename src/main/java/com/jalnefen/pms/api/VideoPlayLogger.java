/*
 * Sends one video playback log entry to the portal service. The entry combines content id and
 * type, the current user's account and phone, the caller's loading and play timestamps, and the
 * network connection mode. Empty values are left out, and the reply goes to PlayLogCallback.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.ng.AppContext;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import org.ql.utils.http.NetworkUtils;
import smc.ng.request.PortalQueryRequest;

public final class VideoPlayLogger {

	/**
	 * 保存视频播放日志。
	 */
	public static void logVideoPlay(final int contentId,
			final int contentType, final String startLoadingTime,
			final String endLoadingTime, final String startPlayTime,
			final String endPlayTime) {

		// The application-wide context is used here, so callers pass no Context.
		HttpRequest request = new PortalQueryRequest(AppContext.getContext());
		request.setName("保存视频播放日志");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/video/player/log_save"));

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contentId", contentId);
		params.put("contentType", contentType);

		String userAccount = "";
		String mobilePhone = "";

		// With no signed-in user, both account fields stay empty and are then left out of the
		// parameters.
		UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
		if (userInfo != null) {
			userAccount = userInfo.getAccount();
			mobilePhone = userInfo.getMobilePhone();
			// For account type 2 with no stored phone, the account itself is sent as the phone
			// number.
			if (TextUtils.isEmpty(mobilePhone)
					&& userInfo.getAccountType() == 2) {
				mobilePhone = userInfo.getAccount();
			}
		}

		if (!TextUtils.isEmpty(userAccount)) {
			params.put("userAccount", userAccount);
		}

		if (!TextUtils.isEmpty(mobilePhone)) {
			params.put("mobilePhone", mobilePhone);
		}

		// Each timestamp is forwarded as the caller's string, unparsed, and dropped when null or
		// empty.
		if (!TextUtils.isEmpty(startLoadingTime)) {
			params.put("startLoadingTime", startLoadingTime);
		}
		if (!TextUtils.isEmpty(endLoadingTime)) {
			params.put("endLoadingTime", endLoadingTime);
		}

		if (!TextUtils.isEmpty(startPlayTime)) {
			params.put("startPlayTime", startPlayTime);
		}
		if (!TextUtils.isEmpty(endPlayTime)) {
			params.put("endPlayTime", endPlayTime);
		}

		// The connection mode is sent only when NetworkUtils reports a non-empty value.
		String connectMode = NetworkUtils.getConnectMode(AppContext.getContext());
		if (!TextUtils.isEmpty(connectMode)) {
			params.put("connectMode", connectMode);
		}

		request.setParams(params);

		request.execute(new PlayLogCallback());
	}

}
