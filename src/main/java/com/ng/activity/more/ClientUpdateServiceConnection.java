/*
 * On binding to the update service, stores its download manager in the activity, registers the
 * activity's download listener, and caches the downloading and finished lists that
 * ClientUpdateHandler and ClientUpdateStopListener read. If activity.url is among the downloading
 * entries, each matching entry is passed to addDownload. Otherwise, if the url is among the
 * finished entries, the APK built from that entry's directory and file name is installed and the
 * screen closes.
 */
package com.ng.activity.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ng.downloader.core.ClientUpdateBinder;
import com.ng.downloader.core.Downloader;
import com.ng.feeflag.AppUtils;

import java.io.File;

/**
 * 客户端更新服务连接
 *
 */
final class ClientUpdateServiceConnection implements ServiceConnection {

    final ClientUpdateActivity activity;

    ClientUpdateServiceConnection(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a ClientUpdateBinder; any other binder type throws ClassCastException
        // here.
        activity.downloader = ((ClientUpdateBinder) service).getManager();
        activity.downloader.addListener(activity.downloadListener);
        activity.downloaders = activity.downloader.getDownloadingList();
        activity.pendingDownloaders = activity.downloader.getFinishedList();
        boolean isNewDownload = false;
        for (Downloader downloader : activity.downloaders) {
            if (downloader.getResourceUrl().equals(activity.url)) {
                isNewDownload = true;
                activity.downloader.addDownload(downloader);
            }
        }

        // Finished entries are checked only when no downloading entry matched, and the loop stops
        // at the first match so the install runs once.
        if (!isNewDownload) {
            for (Downloader downloader : activity.pendingDownloaders) {
                if (downloader.getResourceUrl().equals(activity.url)) {
                    String filePath = new File(downloader.getFileDirectory(), downloader.getFileName()).getAbsolutePath();
                    AppUtils.installApk(activity, filePath);
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * Disconnection changes nothing; the cached manager and lists stay in the activity fields.
     */
    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
    }

}
