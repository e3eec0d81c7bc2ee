/*
 * Forwards downloader progress and completion callbacks as messages 0 and 1, with the text as obj,
 * to the fragment's handler, so the list refresh runs on that handler's thread instead of the
 * caller's.
 */
package com.ng.activity.my;

import android.os.Message;

import com.ng.downloader.core.ClientUpdateCallback2;

final class DownloadMessageListener implements ClientUpdateCallback2 {

	final FragmentDownload fragment;
	
	DownloadMessageListener(FragmentDownload context) {
		fragment = context;
	}
	
	@Override
	public final void onUpdate(String message) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = message;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public final void onFinish(String message) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = message;
		fragment.handler.sendMessage(msg);
	}
}
