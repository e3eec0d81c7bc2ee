/*
 * Reports a login event to the portal service without waiting for or reading any reply.
 * saveLoginLog fills a map with the account, login type, app version, device model, a fixed
 * "android" client type and the install channel, all for portal 54, and sends it through a
 * PortalQueryRequest.
 */
package com.jalnefen.pms.api;

import android.content.Context;
import android.os.Build;

import com.ng.feeflag.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponseCallback;

import smc.ng.request.PortalQueryRequest;

public final class LoginLogApi {

    public static void saveLoginLog(Context context, String userAccount, int loginType) {
        Map<String, Object> params = new HashMap<>();
        params.put("portalId", 54);
        params.put("userAccount", userAccount);
        params.put("loginType", loginType);
        params.put("version", AppUtils.getAppVersionName(context));
        params.put("clientModel", Build.MODEL);
        params.put("clientType", "android");
        params.put("channelId", AppUtils.getChannel(context));
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("登录日志");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/login/log_save"));
        request.setParams(params);
        // No response callback is supplied, so a failed log call never reaches the caller.
        request.execute((HttpResponseCallback) null);
    }
}
