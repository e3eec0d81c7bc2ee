/*
 * Reports the outcome of a tencent share with a success or failure toast, then enables the gather
 * article's comment input whatever the outcome.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class GatherTencentShareCallback extends AsyncCallback {

    GatherTencentShareCallback(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result, final Object attacher) {
        final Boolean ret = (Boolean) result;
        ToastUtil.show(activity, ret ? "腾讯微博分享成功" : "腾讯微博分享失败");
        activity.commentInput.setEnabled(true);
    }

    private final GatherArticleActivity activity;
}
