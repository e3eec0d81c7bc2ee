/*
 * On connecting to the download service, logs the event and passes to addDownload every entry in
 * the flow queue's downloading list whose state is 3 or 5. Entries in other states are not
 * touched. The queue comes from the static DownloadBinder.getFlowQueue, not from the bound
 * IBinder, and a disconnect is only logged.
 */
package com.ng.activity.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ng.downloader.core.Downloader;
import com.ng.downloader.core.DownloadBinder;
import com.ng.downloader.core.DownloadQueue;

import java.util.ArrayList;

import org.ql.util.log.Logger;

/**
 * 下载服务连接
 */
final class WelcomeServiceConnection implements ServiceConnection {

    final Welcome activity;

    WelcomeServiceConnection(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Logger.log(activity.tag, "Service connected!");

        DownloadQueue flowQueue = DownloadBinder.getFlowQueue();
        ArrayList<Downloader> allDownloaders = flowQueue.getDownloadingList();

        // A null or empty downloading list skips the loop, so nothing is queued.
        if (allDownloaders != null && !allDownloaders.isEmpty()) {
            for (Downloader downloader : allDownloaders) {
                // States 3 and 5 are the ones ClientUpdateHandler shows as paused and as a
                // connection message. All other states fall through without action.
                switch (downloader.getState()) {
                    case 3:
                    case 5:
                        flowQueue.addDownload(downloader);
                        break;
                }

            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Logger.log(activity.tag, "Service disconnected!");
    }
}
