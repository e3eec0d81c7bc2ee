package com.ng.downloader.core;

/** Listener of a download queue, told by uuid of every change of a task and of each finished one. */
public interface ClientUpdateCallback2 {
	void onUpdate(String uuid);

	void onFinish(String uuid);
}
