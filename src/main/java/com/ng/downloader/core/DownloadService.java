/*
 * Keeps the shared DownloadManager alive while the service runs and turns start intents into
 * queued downloads. onCreate builds the manager and loads its queues if none exists, and onDestroy
 * releases it. onStart reads a serialized Downloader from the intent, tags it with a type and
 * stores it through DownloadTaskDao. It then adds the Downloader to the video, client-update or
 * flow queue chosen by the action.
 */
package com.ng.downloader.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ng.downloader.db.DownloadTaskDao;

import org.ql.util.log.Logger;

public class DownloadService extends Service {

	private static final String TAG = DownloadService.class.getSimpleName();

	/**
	 * The DAO singleton is fetched before DownloadManager.init, and loadAllQueues runs only on a
	 * freshly created manager.
	 */
	private synchronized void ensureDownloadCore() {
		if (DownloadManager.getInstance() == null) {
			DownloadTaskDao.getInstance();
			DownloadManager.init();
			DownloadManager.getInstance().loadAllQueues();
		}
	}

	private synchronized void releaseDownloadCore() {
		if (DownloadManager.getInstance() != null) {
			DownloadManager.release();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.log(TAG, " onBind");
		return new DownloadBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log(TAG, " onCreate");
		ensureDownloadCore();
	}

	@Override
	public void onDestroy() {
		Logger.log(TAG, " onDestroy");
		releaseDownloadCore();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.debug(TAG, "onStart");
		if (intent != null) {
			String action = intent.getAction();
			// Unknown actions, and intents without a Downloader or a matching queue, do nothing.
			if ("smc.ng.downloader.add".equals(action)) {
				Downloader downloader = (Downloader) (intent
						.getSerializableExtra("data"));
				DownloadQueue videoQueue = DownloadManager.getInstance()
						.getVideoQueue();
				if (downloader != null && videoQueue != null) {
					downloader.setType("video");
					// A video task is skipped when the DAO already holds one with the same content
					// type and video id, or one with the same resource URL.
					if (DownloadTaskDao.getInstance().existsVideoTask(
							downloader.getContentType(),
							downloader.getVideoId())
							|| DownloadTaskDao.getInstance().existsUrl(
									downloader.getResourceUrl())) {
						Logger.debug(TAG, "已在下载列表中");
						return;
					}
					DownloadTaskDao.getInstance().insert(downloader);
					videoQueue.addDownload(downloader);
				}
			} else if ("smc.ng.downloader.clientupdate".equals(action)) {
				Downloader downloader = (Downloader) (intent
						.getSerializableExtra("data"));
				DownloadQueue appQueue = DownloadManager.getInstance()
						.getClientUpdateQueue();
				// Client-update tasks are stored and queued with no duplicate check, so each such
				// intent adds a new task.
				if (downloader != null && appQueue != null) {
					downloader.setType("clientupdate");
					DownloadTaskDao.getInstance().insert(downloader);
					appQueue.addDownload(downloader);
				}
			} else if ("smc.ng.downloader.flow".equals(action)) {
				Downloader downloader = (Downloader) (intent
						.getSerializableExtra("data"));
				DownloadQueue flowQueue = DownloadManager.getInstance()
						.getFlowQueue();
				if (downloader != null && flowQueue != null) {
					downloader.setType("flow");
					// Flow tasks are deduplicated by resource URL only.
					if (DownloadTaskDao.getInstance().existsUrl(
							downloader.getResourceUrl())) {
						Logger.debug(TAG, "已在下载列表中");
						return;
					}
					DownloadTaskDao.getInstance().insert(downloader);
					flowQueue.addDownload(downloader);
				}
			}
		}
	}
}
