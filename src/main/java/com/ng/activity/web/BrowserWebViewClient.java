/*
 * Whenever a page finishes loading, ends BrowserActivity's pull-down refresh and updates its
 * refresh time.
 */
package com.ng.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {

    BrowserWebViewClient(final BrowserActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        activity.refreshView.onPullDownRefreshComplete();
        activity.updateRefreshTime();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning false lets the WebView load every link itself, inside this view.
        return false;
    }
    private final BrowserActivity activity;
}
