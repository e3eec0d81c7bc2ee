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

    /**
     * Sends a login log with no callback. The response is ignored, and the caller never waits for
     * it.
     */
    public static void saveLoginLog(Context context, String userAccount, int loginType) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("portalId", 54);
        paramMap.put("userAccount", userAccount);
        paramMap.put("loginType", loginType);
        paramMap.put("version", AppUtils.getAppVersionName(context));
        // The device model, client type and channel are sent along with the account and login
        // type.
        paramMap.put("clientModel", Build.MODEL);
        paramMap.put("clientType", "android");
        paramMap.put("channelId", AppUtils.getChannel(context));
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("登录日志");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/login/log_save"));
        request.setParams(paramMap);
        request.execute((HttpResponseCallback) null);
    }
}
