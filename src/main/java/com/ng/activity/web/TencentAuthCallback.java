/*
 * Stores the result of a tencent authorization in ArticleActivity.tengxunSelected and sets the
 * btn_comment_tengxun background to match: pressed when true, default when false.
 */
package com.ng.activity.web;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class TencentAuthCallback extends ShareCallback {

    TencentAuthCallback(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result_, final Object attacher_) {
        activity.tengxunSelected = (Boolean) result_;
        if (activity.tengxunSelected)
            activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
        else
            activity.findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
    }
    private final ArticleActivity activity;
}
