/*
 * Stores the result of a sina authorization in GatherArticleActivity.sinaChecked and sets the
 * btn_comment_sina background to match. GatherMessageHandler reads the same flag when it restores
 * that button.
 */
package com.ng.activity.web;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.ShareCallback;

final class GatherSinaAuthCallback extends ShareCallback {

    GatherSinaAuthCallback(final GatherArticleActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(final Object result, final Object attacher) {
        activity.sinaChecked = (Boolean) result;
        if (activity.sinaChecked)
            activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
        else
            activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
    }

    private final GatherArticleActivity activity;
}
