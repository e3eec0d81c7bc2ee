/*
 * Shows page load progress and the page title for BaseWebBrowserActivity. The progress bar is
 * visible only while progress is below 100. A page title reaches the activity title only in
 * webDisabled mode and only while no load error is recorded.
 */
package com.ng.activity.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {

    ProgressWebChromeClient(final BaseWebBrowserActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onProgressChanged(final WebView view_, final int progress_) {
        // Example: progress 40 makes a GONE bar visible and sets it to 40. A later 100 hides it,
        // and the next load below 100 shows it again.
        if (progress_ == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(progress_);
        }
        super.onProgressChanged(view_, progress_);
    }

    @Override
    public void onReceivedTitle(final WebView view_, final String title_) {
        if (activity.webDisabled) {
            // hasError, set by BaseWebViewClient.onReceivedError, keeps an error page's title from
            // replacing the title cleared there.
            if (!activity.hasError) {
                activity.setTitle(title_);
            }
        }
        super.onReceivedTitle(view_, title_);
    }

    private final BaseWebBrowserActivity activity;
}
