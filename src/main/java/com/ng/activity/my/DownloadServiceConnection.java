package com.ng.activity.my;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ng.downloader.core.DownloadService;

import org.ql.util.log.Logger;

final class DownloadServiceConnection implements ServiceConnection {
	final FragmentDownload fragment;
	
	DownloadServiceConnection(FragmentDownload context) {
		fragment = context;
	}
	
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		Logger.info(fragment.tag, "Service connected!");
		// Uses the service singleton. The binder argument is not read.
		fragment.downloadManager = DownloadService.getInstance();
		// The callback is registered before the queues are read and the list is redrawn.
		fragment.downloadManager.setUpdateCallback(fragment.downloadListener);
		fragment.downloaders = fragment.downloadManager.getVideoQueue();
		fragment.finishedDownloaders = fragment.downloadManager.getFlowQueue();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		Logger.info(fragment.tag, "Service disconnected!");
	}

}
