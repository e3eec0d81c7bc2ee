/*
 * Touch listener that BaseWebViewClient sets on the loading mask at each page start.
 */
package com.ng.activity.web;

import android.view.MotionEvent;
import android.view.View;

/**
 * 在加载网页时遮挡触屏事件。
 */
final class ConsumeTouchListener implements View.OnTouchListener {

    ConsumeTouchListener(final BaseWebViewClient webViewClient_) {
        this.webViewClient = webViewClient_;
    }

    @Override
    public boolean onTouch(final View view_, final MotionEvent event_) {
        // Returning true consumes every event, so no touch reaches the views behind the mask.
        return true;
    }

    private final BaseWebViewClient webViewClient;
}
