/*
 * Receives the result of a Weibo share started by AppUtils.shareToWeibo. On success it logs the
 * share through AppUtils.logWeiboShare with the stored content details. It then forwards the
 * result to the caller's callback unless that callback is null or already done.
 */
package com.ng.feeflag;

import android.content.Context;

import com.ng.ui.AsyncCallback;

import auth.weibo.android.WeiboPlatform;

final class ShareCallback extends auth.weibo.android.ShareCallback {
    private final Context context;
    private final int contentId;
    private final int contentType;
    private final String shareUrl;
    private final WeiboPlatform platform;
    private final AsyncCallback callback;

    ShareCallback(Context context, int contentId, int contentType, String shareContent,
                  WeiboPlatform platform, AsyncCallback callback) {
        this.context = context;
        this.contentId = contentId;
        this.contentType = contentType;
        this.shareUrl = shareContent;
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object status, Object result) {
        // status must be a non-null Boolean; a null status throws when it is unboxed in the if.
        Boolean success = (Boolean) status;
        if (success) {
            AppUtils.logWeiboShare(context, this.contentId, this.contentType, this.shareUrl, this.platform);
        }

        if (callback != null) {
            if (!callback.isDone()) {
                callback.onResult(success, null);
            }
        }
    }
}
