/*
 * Receives a FileDownloadTask's events for one queue and turns them into queue updates. Each
 * callback looks the downloader up by uuid in the downloading list. Errors attach a readable
 * message, and a finish moves a completed downloader to the finished list and sends a finish
 * notice. Every other event goes through notifyListeners.
 */
package com.ng.downloader.core;

import com.ng.downloader.http.ErrorMessages;
import org.ql.util.log.Logger;

final class DownloadQueueListener implements DownloadListener {
	final DownloadQueue queue;

	DownloadQueueListener(final DownloadQueue queue) {
		this.queue = queue;
	}

	@Override
	public final void onError(final int errorCode, final String uuid) {
		Logger.info(DownloadQueue.logTag, "onError uuid :" + uuid);
		Downloader downloader = queue.findByUuid(uuid);
		// Events for uuids no longer in the downloading list, such as a removed task, are ignored.
		if (downloader == null) {
			return;
		}

		final String message = ErrorMessages.getErrorMessage(errorCode);

		downloader.setConnMessage(message);
		queue.notifyListeners(downloader, uuid);
	}

	@Override
	public final void onProgress(final String uuid) {
		Downloader downloader = queue.findByUuid(uuid);

		// There is no null check here; a missing downloader only skips the database update inside
		// notifyListeners.
		queue.notifyListeners(downloader, uuid);
	}

	@Override
	public final void onFinish(final String uuid) {
		Downloader downloader = queue.findByUuid(uuid);
		if (downloader == null) {
			return;
		}
		if (downloader.isFinished()) {
			Logger.info(DownloadQueue.logTag, downloader.getFileName() + " finished");
			// The timer's updateSpeeds walks downloadingList under the queue's lock.
			synchronized (queue) {
				queue.downloadingList.remove(downloader);
				queue.finishedList.add(downloader);
			}

			// Listeners get onFinish only after the move, so a lookup made during the callback
			// finds the item in the finished list.
			DownloadQueue.notifyFinished(queue, downloader, uuid);

		} else {
			Logger.info(DownloadQueue.logTag, downloader.getFileName() + " not finished");
			queue.notifyListeners(downloader, uuid);
		}
	}

	@Override
	public final void onFail(final String uuid) {
		Downloader downloader = queue.findByUuid(uuid);
		if (downloader == null) {
			return;
		}

		if (downloader.isTaskFailed()) {
			Logger.info(DownloadQueue.logTag, downloader.getLabel() + " task failed");
		} else {
			Logger.info(DownloadQueue.logTag, downloader.getLabel() + " task not failed");
		}

		queue.notifyListeners(downloader, uuid);
	}

	@Override
	public final void onStart(final String uuid) {
		// Passing null only notifies listeners and does not write the downloader to the database.
		queue.notifyListeners(null, uuid);
	}

	@Override
	public final void onConnected(final String uuid) {
		queue.notifyListeners(null, uuid);
	}
}
