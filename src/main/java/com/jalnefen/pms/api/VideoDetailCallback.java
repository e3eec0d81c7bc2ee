/*
 * Decodes a VideoInfo from a response body with Gson and reports it to an AsyncCallback. A null or
 * finished callback gets nothing. An empty body yields false and null; otherwise the flag is true
 * whenever Gson returns an object.
 */
package com.jalnefen.pms.api;

import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.VideoInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class VideoDetailCallback implements HttpResponseCallback {

    private final AsyncCallback callback;

    VideoDetailCallback(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse2 resp) {
        if (callback == null || callback.isDone()) {
            return;
        }

        VideoInfo data = null;
        String rawForm = resp.getContent();
        if (!TextUtils.isEmpty(rawForm)) {
            // VideoInfo is not generic, so its class is passed to Gson directly rather than
            // through a type token.
            data = AppUtils.getGson().fromJson(rawForm, VideoInfo.class);
        }

        callback.onResult(data != null, data);
    }
}
