/*
 * Wires the download fragment to the download queue once the service binds. The queue comes from
 * DownloadBinder's static accessor, not from the passed binder. The fragment's listener is
 * registered, its two lists are replaced by the queue's downloading and finished lists that the
 * adapter reads, and the list is redrawn. Disconnection only logs.
 */
package com.ng.activity.my;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ng.downloader.core.DownloadBinder;

import org.ql.util.log.Logger;

final class DownloadServiceConnection implements ServiceConnection {
	final FragmentDownload fragment;
	
	DownloadServiceConnection(FragmentDownload context) {
		fragment = context;
	}
	
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		Logger.info(fragment.tag, "Service connected!");
		fragment.downloadManager = DownloadBinder.getVideoQueue();
		fragment.downloadManager.addListener(fragment.downloadListener);
		fragment.downloaders = fragment.downloadManager.getDownloadingList();
		fragment.finishedDownloaders = fragment.downloadManager.getFinishedList();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		Logger.info(fragment.tag, "Service disconnected!");
	}

}
