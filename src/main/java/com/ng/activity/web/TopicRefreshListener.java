/*
 * Links the pull-to-refresh web view to TopicActivity: pulling down calls refreshPage, and pulling
 * up does nothing. TopicWebViewClient ends the refresh once the page finishes.
 */
package com.ng.activity.web;

import android.webkit.WebView;

import org.ql.views.pulltorefreshview.PullToRefreshBase;

final class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    TopicRefreshListener(TopicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        activity.refreshPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
        // Do nothing
    }

    private final TopicActivity activity;
}
