/*
 * Runs adapter refreshes on the handler's thread: messages 0 and 1 both call notifyDataSetChanged,
 * while any other what value and the message object are ignored.
 */
package com.ng.activity.my;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	final FragmentDownload fragment;

	DownloadHandler(FragmentDownload context) {
		fragment = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1:
			fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
