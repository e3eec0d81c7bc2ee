/*
 * Confirms deletion of downloads from a dialog button: it shows the activity's dialog 1, then
 * posts a DownloadDeleteTask to run 500 ms later on the calling thread's looper.
 */
package com.ng.activity.my;

import android.content.DialogInterface;
import android.os.Handler;

final class DownloadDeleteListener implements DialogInterface.OnClickListener {
	final FragmentDownload fragment;
	
	DownloadDeleteListener(FragmentDownload fragmentdownload) {
		fragment = fragmentdownload;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		fragment.getActivity().showDialog(1);

		new Handler().postDelayed(new DownloadDeleteTask(this), 500L);
	}
}
