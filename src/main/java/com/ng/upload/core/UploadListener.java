/*
 * Turns FTP transfer callbacks for one UploadWorker into task state. Starting marks the task
 * started, and each chunk adds to progress. Completion moves the task to its JSON step, while
 * failure or abort pauses and resets the worker. Every change is pushed out through the worker's
 * notifyTaskChanged.
 */
package com.ng.upload.core;

import lite.ftp.client.TransferListener;

import org.ql.util.FileUtils;

final class UploadListener implements TransferListener {
	final UploadWorker worker;
	long lastUpdateTime; // 上次刷新进度的时间

	UploadListener(UploadWorker uploadWorker) {
		this.worker = uploadWorker;
		lastUpdateTime = System.currentTimeMillis();
	}

	@Override
	public final synchronized void started() {
		// 开始传输事件
		worker.log("started.................");
		worker.task.status = UploadTask.STATUS_START;
		worker.notifyTaskChanged();
	}

	/**
	 * 传输数据事件
	 *
	 * @param length
	 *            向服务器写入的字节数
	 */
	@Override
	public final synchronized void transferred(int length) {

		worker.task.progress += length;

		long nowTime = System.currentTimeMillis();
		long outTime = nowTime - lastUpdateTime;
		worker.log("time -- "+outTime+"     "+worker.task.getVideoName());
		// Progress is summed on every chunk but broadcast at most once per 500 ms. For example,
		// chunks arriving 200 ms and then 600 ms after the last refresh trigger an update only on
		// the second.
		if (outTime >= 500L) {
			lastUpdateTime = nowTime;
			worker.log("refresh --------------      "+worker.task.getVideoName());
			worker.log("已上传:"+FileUtils.formatFileSize(worker.task.progress)+" --> "+FileUtils.formatFileSize(length));
			worker.notifyTaskChanged();
		}
	}

	/** 传输错误事件 */
	@Override
	public final synchronized void failed() {
		worker.log("failed.................");
		aborted();
	}

	/** 传输完成事件 */
	@Override
	public final synchronized void completed() {
		worker.log("completed.................");
		worker.task.sendType = UploadTask.SEND_JSON_DATA;
		worker.notifyTaskChanged();
	}

	/** 传输中止事件 */
	@Override
	public final synchronized void aborted() {
		worker.log("aborted.................");
		worker.task.status = UploadTask.STATUS_PAUSE;
		worker.reset();
		worker.notifyTaskChanged();
	}
}
