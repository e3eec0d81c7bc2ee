/*
 * Stores the result of a tencent authorization in GatherArticleActivity.tencentChecked and sets
 * the btn_comment_tengxun background to match: pressed when true, default when false.
 */
package com.ng.activity.web;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class GatherTencentAuthCallback extends ShareCallback {

    GatherTencentAuthCallback(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result, final Object attacher) {
        activity.tencentChecked = (Boolean) result;
        if (activity.tencentChecked)
            activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
        else
            activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
    }
    private final GatherArticleActivity activity;
}
