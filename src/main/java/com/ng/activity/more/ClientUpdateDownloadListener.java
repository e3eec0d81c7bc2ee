/*
 * Receives download callbacks and forwards each as a Message to ClientUpdateActivity.handler, with
 * the resource url as obj. Handling therefore happens on the handler's thread rather than on the
 * caller's.
 */
package com.ng.activity.more;

import android.os.Message;

import com.ng.downloader.core.ClientUpdateCallback2;

/**
 * 客户端更新下载监听器
 *
 */
final class ClientUpdateDownloadListener implements ClientUpdateCallback2 {

    final ClientUpdateActivity activity;

    ClientUpdateDownloadListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate(String url) {
        Message msg = new Message();
        // ClientUpdateHandler treats what 0 as a progress refresh and what 1 as a finished
        // download.
        msg.what = 0;
        msg.obj = url;
        activity.handler.sendMessage(msg);
    }

    @Override
    public final void onFinish(String url) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = url;
        activity.handler.sendMessage(msg);
    }

}
