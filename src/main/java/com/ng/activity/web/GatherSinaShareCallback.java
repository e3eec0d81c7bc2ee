/*
 * Reports the outcome of a sina share with a success or failure toast, then enables the gather
 * article's comment input whatever the outcome.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class GatherSinaShareCallback extends AsyncCallback {

    GatherSinaShareCallback(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result, final Object attacher) {
        final Boolean ret = (Boolean) result;
        ToastUtil.show(activity, ret ? "新浪微博分享成功" : "新浪微博分享失败");
        activity.commentInput.setEnabled(true);
    }

    private final GatherArticleActivity activity;
}
