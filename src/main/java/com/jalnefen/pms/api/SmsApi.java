/*
 * Sends an SMS verification code to a phone number and later checks a code the user typed, both as
 * POST requests for portal 54. SmsSendCallback or SmsVerifyCallback parses each reply into a
 * ResultInfo and hands it over unchanged, so the caller judges success itself.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class SmsApi {

    public static void sendVerifyCode(Context context, String mobilePhone, AsyncCallback<ResultInfo, Void> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("获取验证码");
        request.setParams("mobilePhone=" + mobilePhone + "&portalId=54");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/sms/send_verify"));
        request.setPost();
        request.execute(new SmsSendCallback(callback));
    }

    public static void verifyCode(Context context, String mobilePhone, String verifyCode, AsyncCallback<ResultInfo, Void> callback) {
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("");
        request.setParams("mobilePhone=" + mobilePhone + "&verifyCode=" + verifyCode + "&portalId=54");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/sms/verify_code"));
        request.setPost();
        request.execute(new SmsVerifyCallback(callback));
    }

}
