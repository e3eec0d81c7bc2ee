/*
 * Tracks one category of downloads as a downloading list and a finished list, starts and pauses
 * transfers, and fans events out to registered ClientUpdateCallback2 listeners. addDownload
 * launches a DownloadStarter thread that submits a FileDownloadTask to the executor. The task
 * reports through the shared DownloadQueueListener, which moves finished items and calls
 * notifyListeners or notifyFinished; both persist the downloader before notifying. A one-second
 * timer recomputes speeds while any task is active and stops itself when none is.
 */
package com.ng.downloader.core;

import com.ng.downloader.db.DownloadTaskDao;
import com.ng.downloader.http.BufferingResponseHandler;
import com.ng.downloader.http.HttpRequest;
import com.ng.downloader.http.HttpRequestTask;
import com.ng.downloader.http.NetworkUnavailableException;
import org.ql.util.log.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.Vector;

public class DownloadQueue {
    static final String logTag = DownloadQueue.class.getSimpleName();

    /**
     * Shared by all tasks in this queue; pauseDownload uses it to drop tasks that have not started
     * running.
     */
    DownloadExecutor executor = new DownloadExecutor();
    protected ArrayList<Downloader> downloadingList = null;
    protected ArrayList<Downloader> finishedList = null;
    protected Vector<ClientUpdateCallback2> listeners = null;

    private Timer timer = null;
    /**
     * Passed to every FileDownloadTask this queue creates, so each task's events route back to
     * this queue.
     */
    DownloadListener listener = new DownloadQueueListener(this);

    /**
     * Prevents a second timer from being scheduled; it is read and written only inside the
     * synchronized start and stop methods.
     */
    private boolean timerStarted;

    public DownloadQueue() {
        downloadingList = new ArrayList<Downloader>();
        finishedList = new ArrayList<Downloader>();
        listeners = new Vector<ClientUpdateCallback2>();
    }

    /**
     * A null downloader skips the database update, but listeners are still told the uuid.
     */
    final void notifyListeners(final Downloader downloader, final String uuid) {
        if (downloader != null) {
            DownloadTaskDao.getInstance().update(downloader);
        }

        Logger.debug("dm", "listener size : " + listeners.size());
        for (final ClientUpdateCallback2 l : listeners) {
            l.onUpdate(uuid);
        }
    }

    static void notifyFinished(final DownloadQueue queue, final Downloader downloader, final String uuid) {
        if (downloader != null) {
            DownloadTaskDao.getInstance().update(downloader);
        }

        for (final ClientUpdateCallback2 l : queue.listeners) {
            l.onFinish(uuid);
        }
    }

    /**
     * The timer fires immediately and then every 1000 ms, which is why updateSpeeds can treat a
     * length difference as a per-second rate.
     */
    private synchronized void startTimer() {
        Logger.info(logTag, "startTimer --- start");
        if (!timerStarted) {
            final QueueTimerTask timerTask = new QueueTimerTask(this);
            timer = new Timer("FileDownloadTimer");
            timer.scheduleAtFixedRate(timerTask, 0L, 1000L);

            timerStarted = true;
            Logger.info(logTag, "startTimer --- end");
        }
    }

    final synchronized void stopTimer() {
        Logger.info(logTag, "stopTimer --- start");
        if (timerStarted) {
            if (timer != null) {
                // cancel stops future runs and purge drops the cancelled task, so a later
                // startTimer creates a new Timer.
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timerStarted = false;
            Logger.info(logTag, "stopTimer --- end");
        }
    }

    /**
     * Connects once only to read the content length, and stores it on the task. A URL, I/O or
     * network failure is printed and leaves the return value at -1 without changing the task's
     * size.
     */
    static int initResourceSize(final Downloader task) {
        Logger.info(logTag, "initResourceSize");
        int value = -1;
        try {
            final HttpRequest httpRequest = new HttpRequest(task.getResourceUrl(), task.getUUID());
            httpRequest.addHeaders(task.getConnProperties());
            HttpRequestTask httpTask = new BufferingResponseHandler(httpRequest);
            httpTask.setRequestTag("获取下载文件size");
            value = httpTask.connect().getContentLength();
            task.setSize(value);
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final NetworkUnavailableException e) {
            e.printStackTrace();
        }

        return value;
    }

    final synchronized boolean updateSpeeds() {
        boolean value = false;
        for (final Downloader downloader : downloadingList) {
            // States 0 to 2 count as active. For example, a current length of 307200 and a
            // previous length of 102400 give 204800 / 1024 = 200 KB per one-second tick. Inactive
            // entries get speed 0 and have their previous length resynced.
            if (downloader.getState() >= 0 && downloader.getState() <= 2) {
                final int curLength = downloader.getCurLength();
                final int speed = (curLength - downloader.getPreLength()) / 1024 / 1;
                downloader.setPreLength(curLength);
                downloader.setSpeed(speed);
                value = true;
            } else {
                downloader.setSpeed(0);
                downloader.setPreLength(downloader.getCurLength());
            }
        }

        // Returns false when no downloader is active, which makes QueueTimerTask stop the timer.
        return value;
    }

    /**
     * Searches only the downloading list, so a finished item or a null uuid gives null.
     */
    public final Downloader findByUuid(final String uuid) {
        for (final Downloader downloader : downloadingList) {
            if (uuid != null && uuid.equals(downloader.getUUID())) {
                return downloader;
            }
        }
        return null;
    }

    public final ArrayList<Downloader> getDownloadingList() {
        return downloadingList;
    }

    public final void addDownload(final Downloader downloader) {
        // A finished downloader is not queued again; listeners are only told about it.
        if (downloader.isFinished()) {
            notifyListeners(downloader, downloader.getUUID());
            return;
        }
        boolean exist = false;
        Downloader target = downloader;
        // Duplicates are detected by file name. If an entry with the same name exists, that entry
        // is acted on and the new object is not added.
        for (final Downloader task : downloadingList) {
            if (task.getFileName().equals(downloader.getFileName())) {
                exist = true;
                target = task;
                break;
            }
        }
        if (!exist) {
            downloadingList.add(downloader);
        }

        // An active entry (state 0, 1 or 2) is not restarted. Any other state, such as 3 after a
        // pause or 5 after a failure, starts a new DownloadStarter thread.
        if (target.getState() == 0
                || target.getState() == 1
                || target.getState() == 2) {
            Logger.info(logTag, "task is connecting or downloading " + target);
            notifyListeners(target, target.getUUID());
            return;
        }
        Thread thread = new Thread(new DownloadStarter(this, target));
        thread.start();
        // Has no effect if the timer is already running, so repeated adds share one timer.
        startTimer();
    }

    public final void addListener(final ClientUpdateCallback2 listener) {
        Logger.debug("dm", "======" + (listeners.contains(listener)) + "=======");
        // The contains check keeps the same listener from receiving each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final ArrayList<Downloader> getFinishedList() {
        return finishedList;
    }

    public final void pauseDownload(final Downloader downloader) {
        Logger.info(logTag, "pauseResouseDownload " + downloader);
        // Removes the task if it is still waiting in the executor. A transfer that is already
        // running sees state 3 in its read loop and exits.
        executor.removeTask(downloader.getUUID());
        downloader.setState(3);
        notifyListeners(downloader, downloader.getUUID());
    }

    public final void removeListener(final ClientUpdateCallback2 listener) {
        listeners.remove(listener);
    }

    public final void removeDownload(final Downloader downloader) {
        final int downloadingState = downloader.getState();
        // 是否已暂停过
        if (downloadingState >= 0 && downloadingState < 3) {
            // Only active states are paused first, so a running transfer is told to stop before
            // its entry and stored record are removed.
            pauseDownload(downloader);
        }
        downloadingList.remove(downloader);
        DownloadTaskDao.getInstance().delete2(downloader);
    }

    public final void removeFinished(final Downloader downloader) {
        DownloadTaskDao.getInstance().delete2(downloader);
        finishedList.remove(downloader);
    }
}
