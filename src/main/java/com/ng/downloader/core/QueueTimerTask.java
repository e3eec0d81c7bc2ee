/*
 * Timer job that recomputes the queue's speeds on each tick and stops the timer once no download
 * is active.
 */
package com.ng.downloader.core;

import java.util.TimerTask;

final class QueueTimerTask extends TimerTask {
	final DownloadQueue queue;
	QueueTimerTask(final DownloadQueue queue) {
		this.queue = queue;
	}

	@Override
	public final void run() {
		if (!queue.updateSpeeds()) {
			queue.stopTimer();
		}
	}
}
