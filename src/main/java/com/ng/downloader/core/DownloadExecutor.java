/*
 * Runs FileDownloadTask jobs on a lazily created thread pool, and can drop a job still waiting in
 * the pool's queue by the uuid of its downloader.
 */
package com.ng.downloader.core;

import android.text.TextUtils;

import org.ql.util.log.Logger;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DownloadExecutor {
    private final String logTag = DownloadExecutor.class.getSimpleName();
    private ThreadPoolExecutor executor;

    public final synchronized void submit(Runnable task) {
        // A new pool is built on first use or after shutdown. With one core thread and a fair
        // 100-slot queue, extra threads up to five start only once the queue is full. Beyond that,
        // the oldest waiting task is discarded.
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 5, 60,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(100, true),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        executor.execute(task);
        Logger.debug(logTag, "start ...... ");
        Logger.debug(logTag, task.toString());
    }

    public final synchronized void removeTask(String uuid) {
        if (TextUtils.isEmpty(uuid) || executor == null) {
            return;
        }
        // Only queued tasks are searched; a running transfer stops instead when its downloader's
        // state becomes 3. Every queued Runnable is cast to FileDownloadTask, and only the first
        // uuid match is removed.
        Iterator<Runnable> iterator = executor.getQueue().iterator();
        while (iterator.hasNext()) {
            Runnable object = iterator.next();
            FileDownloadTask task = (FileDownloadTask) object;
            if (uuid.equals(task.closeConnection().getUUID())) {
                executor.remove(object);
                Logger.debug(logTag, "remove ...... ");
                Logger.debug(logTag, task.toString());
                return;
            }
        }
    }
}
