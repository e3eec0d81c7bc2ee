/*
 * Reads and stores a user's message-receiving settings on the portal service. fetchUserSetting
 * asks for the settings of a user id and gets a decoded SettingInfo with a success flag through
 * UserSettingCallback. saveUserSetting sends a start and an end time and gets back the raw
 * ResultInfo through UserSettingSaveCallback.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.SettingInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class UserSettingApi {

    public static void fetchUserSetting(Context context, int userId, AsyncCallback<Boolean, SettingInfo> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("获取用户设置信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/setting/detail"));
        request.setParams("userId=" + userId + "&portalId=54");
        request.execute(new UserSettingCallback(callback));
    }

    public static void saveUserSetting(Context context, int userId, String yyStartTime, String yyEndTime, AsyncCallback<ResultInfo, Void> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // Saving always sets receiveMsg to 1; no argument of this method turns it off.
        paramsMap.put("receiveMsg", 1);
        paramsMap.put("receiveStartTime", yyStartTime);
        paramsMap.put("receiveEndTime", yyEndTime);
        paramsMap.put("portalId", 54);
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("保存设置信息");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/user/setting/save"));
        request.setParams(paramsMap);
        request.execute(new UserSettingSaveCallback(callback));
    }
}
