/*
 * Reduces the reply to an order-demand permission check to a yes/no answer for an AsyncCallback.
 * The JSON body is wrapped in a ResultInfo, and only its success flag is passed on, with null as
 * the data value.
 */
package com.jalnefen.pms.api;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class OrderDemandCheckCallback implements HttpResponseCallback {

    private final AsyncCallback callback;

    OrderDemandCheckCallback(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse2 resp) {
        // A callback that already reports itself done gets false instead of the parsed outcome.
        if (callback != null && !callback.isDone()) {
            JSONObject rawData = JsonUtils.parseObject(resp.getContent());
            ResultInfo result = new ResultInfo(rawData);
            callback.onResult(result.isSuccess(), null);
        } else {
            callback.onResult(false, null);
        }
    }
}
