/*
 * Dialog button handler that pauses every downloader in ClientUpdateActivity.downloaders, sends
 * the service intent with action "action.stop", and closes the screen.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

import com.ng.downloader.core.Downloader;

/**
 * 客户端更新停止下载监听器
 */
final class ClientUpdateStopListener implements DialogInterface.OnClickListener {

    final ClientUpdateActivity activity;

    ClientUpdateStopListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // All downloads in the cached list are paused through the manager before the stop action
        // is sent to the service.
        for (Downloader downloader : activity.downloaders) {
            activity.downloader.pauseDownload(downloader);
        }
        activity.serviceIntent.setAction("action.stop");
        activity.startService(activity.serviceIntent);
        activity.finish();
    }

}
