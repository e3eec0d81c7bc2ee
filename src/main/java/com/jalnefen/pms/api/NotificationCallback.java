/*
 * Parses the notification list response into SectionContent items and passes them to the waiting
 * callback with a success flag. It follows the same steps as the banner and live channel handlers,
 * except that the Gson target type comes from SectionContentListType, which is built with this
 * handler as its argument.
 */
package com.jalnefen.pms.api;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class NotificationCallback implements HttpResponseCallback {

    private final AsyncCallback callback;

    NotificationCallback(final AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final HttpResponse2 response) {
        List<SectionContent> contents = null;
        if (response.getData() != null) {
            final JSONObject respJson = JsonUtils.parseObject(response.getData().toString());
            if (respJson != null) {
                // 取results字段，缺省为空数组。
                final String str = JsonUtils.getString(respJson.get("results"), "[]");
                // With the "[]" fallback, an object that has no results still yields an empty list
                // and counts as success.
                contents = AppUtils.getGson().fromJson(str, new SectionContentListType(this).getType());
            }
        }
        if (contents != null) {
            callback.onResult(true, contents);
        } else {
            // Reached when the data is absent or not a JSON object. An empty list is reported with
            // a false flag.
            callback.onResult(false, (List<SectionContent>) new ArrayList<SectionContent>());
        }
    }

}
