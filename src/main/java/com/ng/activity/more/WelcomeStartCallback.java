/*
 * When the async startup task completes, posts message 10 so WelcomeHandler runs initWelcome and
 * then initAdImage. Both result values are ignored.
 */
package com.ng.activity.more;

import com.ng.ui.AsyncCallback;

/**
 * 系统启动回调
 */
final class WelcomeStartCallback extends AsyncCallback {

    final Welcome activity;

    WelcomeStartCallback(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, Object extra) {
        activity.handler.sendEmptyMessage(10);
    }
}
