/*
 * Reports the outcome of a sina share with a success or failure toast, then enables the article's
 * comment field whatever the outcome.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class SinaShareCallback extends AsyncCallback {

    SinaShareCallback(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result_, final Object attacher_) {
        final Boolean ret = (Boolean) result_;
        ToastUtil.show(activity, ret ? "新浪微博分享成功" : "新浪微博分享失败");
        activity.commentEdit.setEnabled(true);
    }

    private final ArticleActivity activity;
}
