/*
 * Applies the result of an add-to-favourites request to the article's collect button. The
 * background and a Boolean tag both record the collected state, and a toast reports the outcome.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectAddCallback extends AsyncCallback {

    CollectAddCallback(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result_, final Object attacher_) {
        final ResultInfo mResult = (ResultInfo) result_;
        // On success the button shows as collected with tag true. On failure it goes back to the
        // uncollected look with tag false, and the server message is shown, or a default failure
        // text when the message is null.
        if (mResult.isSuccess()) {
            activity.collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
            ToastUtil.show(activity, "已加入收藏夹");
            activity.collectButton.setTag(true);
        } else {
            activity.collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
            ToastUtil.show(activity, mResult.getMsg() == null ? "操作失败" : mResult.getMsg());
            activity.collectButton.setTag(false);
        }
    }
    private final ArticleActivity activity;
}
