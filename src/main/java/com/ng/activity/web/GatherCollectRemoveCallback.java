/*
 * Applies the result of a remove-from-favourites request to the gather article's collect button,
 * keeping its background and Boolean tag in step.
 */
package com.ng.activity.web;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class GatherCollectRemoveCallback extends AsyncCallback {

    GatherCollectRemoveCallback(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result, final Object attacher) {
        final ResultInfo mResult = (ResultInfo) result;
        // Success marks the button uncollected. On failure it is put back to collected (pressed
        // background, tag true), and the toast shows the server message, or a default failure text
        // when that message is null.
        if (mResult.isSuccess()) {
            activity.collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
            ToastUtil.show(activity, "已取消收藏");
            activity.collectButton.setTag(false);
        } else {
            ToastUtil.show(activity, mResult.getMsg() == null ? "操作失败" : mResult.getMsg());
            activity.collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
            activity.collectButton.setTag(true);
        }
    }

    private final GatherArticleActivity activity;
}
