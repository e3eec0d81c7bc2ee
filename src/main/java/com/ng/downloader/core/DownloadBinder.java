/*
 * Binder for the download service whose static getters return the video and flow queues of the
 * DownloadManager singleton.
 */
package com.ng.downloader.core;

import android.os.Binder;

public final class DownloadBinder extends Binder {
    final DownloadService service;

    public DownloadBinder(final DownloadService service) {
        this.service = service;
    }

    /**
     * DownloadManager.init() must have run first; otherwise getInstance() returns null and this
     * call throws NullPointerException.
     */
    public static DownloadQueue getVideoQueue() {
        DownloadManager manager = DownloadManager.getInstance();
        return manager.getVideoQueue();
    }

    public static DownloadQueue getFlowQueue() {
		DownloadManager manager = DownloadManager.getInstance();
		return manager.getFlowQueue();
	}
}
