/*
 * Asks the server whether the current user may play a piece of content, either by product or by
 * order demand, and reports a Boolean through an AsyncCallback. Both methods send contentId and
 * contentType, add userId only when AccountManager has a current user, and run the request
 * asynchronously. The matching callback class reduces each reply to ResultInfo's success flag.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.account.AccountManager;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.util.http.HttpRequest;

import smc.ng.request.PortalQueryRequest;

public final class ProductPermissionApi {

    public static void checkProductPermission(Context context, int contentId, int contentType, String appCode, String productCode, AsyncCallback<Boolean, Void> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("contentId", contentId);
        paramsMap.put("contentType", contentType);
        // The appCode argument is sent under the mobilePhone key.
        paramsMap.put("mobilePhone", appCode);
        paramsMap.put("productCode", productCode);
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        // With no current user, the userId key is simply absent from the request.
        if (user != null) {
            paramsMap.put("userId", user.getId());
        }
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("产品权限");
        request.setUrl(AppUtils.buildApiUrl("/pms-service/product/product_check"));
        request.setParams(paramsMap);
        request.execute(new ProductCheckCallback(callback));
    }

    public static void checkOrderDemandPermission(Context context, int contentId, int contentType, String appCode, String mobilePhone, String checkDay, AsyncCallback<Boolean, Void> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("contentId", contentId);
        paramsMap.put("contentType", contentType);
        paramsMap.put("mobilePhone", appCode);
        // Here the mobilePhone argument is sent as perpay, while appCode again fills mobilePhone.
        paramsMap.put("perpay", mobilePhone);
        paramsMap.put("check_day", checkDay);
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        if (user != null) {
            paramsMap.put("userId", user.getId());
        }
        HttpRequest request = new PortalQueryRequest(context);
        request.setTag("产品权限");
        // Unlike the product check, this endpoint is a fixed absolute address and is not built
        // through AppUtils.buildApiUrl.
        request.setUrl("https://n.video-portal.example/GMPP/order_demand_product_check.jsp");
        request.setParams(paramsMap);
        request.execute(new OrderDemandCheckCallback(callback));
    }
}
