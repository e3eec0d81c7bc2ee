/*
 * Reports the outcome of a tencent share with a success or failure toast, then enables the
 * article's comment field whatever the outcome.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class TencentShareCallback extends AsyncCallback {

    TencentShareCallback(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result_, final Object attacher_) {
        final Boolean ret = (Boolean) result_;
        ToastUtil.show(activity, ret ? "腾讯微博分享成功" : "腾讯微博分享失败");
        activity.commentEdit.setEnabled(true);
    }

    private final ArticleActivity activity;
}
