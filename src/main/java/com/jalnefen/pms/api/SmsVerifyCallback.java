/*
 * Wraps the reply to a code-verification request in a ResultInfo and passes it as the result, with
 * a null second value. A null or finished callback gets nothing, and no success check happens
 * here.
 */
package com.jalnefen.pms.api;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class SmsVerifyCallback implements HttpResponseCallback {

    private final AsyncCallback callback;

    SmsVerifyCallback(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse2 resp) {
        if (callback == null || callback.isDone()) {
            return;
        }
        JSONObject rawData = JsonUtils.parseObject(resp.getContent());
        ResultInfo result = new ResultInfo(rawData);
        callback.onResult(result, null);
    }
}
