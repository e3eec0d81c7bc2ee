/*
 * Touching the view this listener is set on reloads the web view, clears hasError and hides that
 * view.
 */
package com.ng.activity.web;

import android.view.MotionEvent;
import android.view.View;

final class ReloadTouchListener implements View.OnTouchListener {

    ReloadTouchListener(final BaseWebBrowserActivity activity_) {
        activity = activity_;
    }

    @Override
    public boolean onTouch(final View view_, MotionEvent event_) {
        activity.webView.reload();
        activity.hasError = false;
        view_.setVisibility(View.INVISIBLE);
        // Returning false leaves the event unconsumed, so the view's other handling still runs.
        return false;
    }
    private final BaseWebBrowserActivity activity;
}
