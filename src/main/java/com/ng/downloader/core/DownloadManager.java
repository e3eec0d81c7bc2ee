/*
 * Process-wide holder of three download queues, for video, client update and flow tasks. init()
 * creates the singleton and loadAllQueues() fills each queue from stored tasks selected by their
 * type column. release() pauses every downloading task in all three queues before dropping the
 * instance. getInstance() returns null before init() or after release().
 */
package com.ng.downloader.core;

import com.ng.downloader.db.DownloadTaskDao;
import org.ql.util.log.Logger;

import java.util.ArrayList;

public class DownloadManager {
    private static DownloadManager instance = null;
    private static final String logTag = DownloadManager.class.getSimpleName();

    private DownloadManager() {

    }

    /**
     * Repeated calls keep the existing instance, so its queues and their contents survive.
     */
    public static void init() {
        if (instance == null) {
            instance = new DownloadManager();
        }
    }


    private DownloadQueue videoQueue = new DownloadQueue();
    private DownloadQueue clientUpdateQueue = new DownloadQueue();
    private DownloadQueue flowQueue = new DownloadQueue();

    public static DownloadManager getInstance() {
        return instance;
    }

    public static void release() {
        if (DownloadManager.instance == null) {
            return;
        }

        // 暂停下载任务
        for (Downloader model : instance.videoQueue.getDownloadingList()) {
            instance.videoQueue.pauseDownload(model);
        }

        for (Downloader model : instance.clientUpdateQueue.getDownloadingList()) {
            instance.clientUpdateQueue.pauseDownload(model);
        }

        for (Downloader model : instance.flowQueue.getDownloadingList()) {
        	instance.flowQueue.pauseDownload(model);
        }

        // After this, getInstance() returns null until init() runs again, which builds fresh empty
        // queues.
        instance = null;
    }

    /**
     * 装载数据到下载队列
     */
    private static void loadQueue(DownloadQueue queue, String selection, String[] selectionArgs) {
        // Finished tasks get state 4 and go to the finished list, while the rest go to the
        // downloading list unchanged. Items are appended to whatever the lists already hold;
        // nothing is cleared first.
        ArrayList<Downloader> list = DownloadTaskDao.getInstance().queryTasks(selection, selectionArgs);
        ArrayList<Downloader> finished = queue.getFinishedList();
        ArrayList<Downloader> downloading = queue.getDownloadingList();

        int length = list.size();
        for (int i = 0; i < length; i++) {
            Downloader downloader = list.get(i);
            Logger.info(logTag, "isFinished " + downloader.isFinished());
            boolean isFinished = downloader.isFinished();
            if (isFinished) {
                downloader.setState(4);
                finished.add(downloader);
            } else {
                downloading.add(downloader);
            }
        }
    }

    public final void loadAllQueues() {
        // Each selection filters stored tasks by type; for example, rows of type "video" load into
        // the video queue.
        loadQueue(videoQueue, "type=?", new String[]{"video"});
        loadQueue(clientUpdateQueue, "type=?", new String[] { "clientupdate" });
        loadQueue(flowQueue, "type=?", new String[] { "flow" });
    }

    public final DownloadQueue getVideoQueue() {
        return videoQueue;
    }

    public final DownloadQueue getClientUpdateQueue() {
        return clientUpdateQueue;
    }

    public final DownloadQueue getFlowQueue() {
    	return flowQueue;
    }
}
