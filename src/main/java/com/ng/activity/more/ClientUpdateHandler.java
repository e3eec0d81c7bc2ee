/*
 * Updates the client-update screen from messages posted by ClientUpdateDownloadListener. Message 0
 * finds the entry in activity.downloaders whose resource url equals activity.url and refreshes the
 * progress bar, percentage text and status text. Message 1 closes the screen when that url appears
 * in pendingDownloaders. Both lists are filled by ClientUpdateServiceConnection when the service
 * binds. The url in msg.obj is not read.
 */
package com.ng.activity.more;

import android.os.Handler;
import android.os.Message;

import com.ng.downloader.core.Downloader;

/**
 * 客户端更新处理器
 */
final class ClientUpdateHandler extends Handler {

    final ClientUpdateActivity activity;

    ClientUpdateHandler(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:  /* 更新状态 */
                for (Downloader downloader : activity.downloaders) {
                    if (downloader.getResourceUrl().equals(activity.url)) {
                        // The percentage is computed in floating point and then truncated. For
                        // example, 512 of 2048 bytes gives 0.25 * 100 = 25.
                        int progress = (int) (Integer.valueOf(downloader.getCurLength()).doubleValue() / downloader.getSize() * 100);
                        activity.progressBar.setProgress(progress);
                        activity.text2.setText(progress + "%");
                        // States 0 to 2 show as downloading and 3 as paused. State 5 shows the
                        // downloader's connection message, and any other state leaves the status
                        // text empty.
                        String statusText = "";
                        switch (downloader.getState()) {
                            case 0:
                            case 1:
                            case 2:
                                statusText = "下载中";
                                break;
                            case 3:
                                statusText = "暂停";
                                break;
                            case 5:
                                statusText = downloader.getConnMessage();
                                break;
                        }
                        activity.text1.setText(statusText);
                    }
                }
                break;
            case 1:  /* 下载完成 */
                // Only a finished entry for this screen's url closes it. Finishes of other
                // downloads leave the screen open.
                for (Downloader downloader : activity.pendingDownloaders) {
                    if (downloader.getResourceUrl().equals(activity.url)) {
                        activity.finish();
                    }
                }
                break;
        }
    }
}
