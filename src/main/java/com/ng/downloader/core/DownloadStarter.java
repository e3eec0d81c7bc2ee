/*
 * Runs on its own thread to prepare one download. It marks the downloader as state 0, creates the
 * target file, and fetches the size when it is not yet known. It then submits a FileDownloadTask
 * to the queue's executor and notifies listeners.
 */
package com.ng.downloader.core;

import java.io.File;
import java.io.IOException;

import org.ql.util.FileUtils;
import org.ql.util.log.Logger;

final class DownloadStarter implements Runnable {
    final DownloadQueue queue;
    private final Downloader downloader;

    DownloadStarter(final DownloadQueue queue, final Downloader downloader) {
        this.queue = queue;
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        int size;

        downloader.setState(0);

        try {
            // A failure to create the file is only printed; the download is still submitted.
            boolean b = FileUtils.createFile(new File(downloader.getFileDirectory(), downloader.getFileName()));
            Logger.info(DownloadQueue.logTag, "create file " + b);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        size = downloader.getSize();
        // The size must be set before FileDownloadTask is built, because its constructor clamps
        // the resume offset against it. If the lookup fails, the size stays at zero or below and
        // the offset becomes 0.
        if (size <= 0) {
            size = DownloadQueue.initResourceSize(downloader);
        }

        Logger.info(DownloadQueue.logTag, "file size: " + size + " byte");
        final FileDownloadTask handler = new FileDownloadTask(downloader, queue.listener);

        handler.setRequestTag(downloader.getLabel());
        queue.executor.submit(handler);
        queue.notifyListeners(downloader, downloader.getUUID());
    }
}
