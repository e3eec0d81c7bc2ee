/*
 * Stores the result of a sina authorization in ArticleActivity.sinaSelected and sets the
 * btn_comment_sina background to match. ArticleMessageHandler reads the same flag when it restores
 * that button.
 */
package com.ng.activity.web;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class SinaAuthCallback extends ShareCallback {

    SinaAuthCallback(final ArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result_, final Object attacher_) {
        activity.sinaSelected = (Boolean) result_;
        if (activity.sinaSelected)
            activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
        else
            activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
    }

    private final ArticleActivity activity;
}
