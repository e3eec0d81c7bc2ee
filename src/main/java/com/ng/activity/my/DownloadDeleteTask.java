/*
 * Deletes every selected download in the fragment's adapter. Each one is removed from the download
 * manager and its file is deleted from disk. Afterwards the task leaves select mode, redraws the
 * list and removes dialog 1.
 */
package com.ng.activity.my;

import com.ng.downloader.core.Downloader;

import java.io.File;

final class DownloadDeleteTask implements Runnable {
	final DownloadDeleteListener holder;

	DownloadDeleteTask(DownloadDeleteListener h) {
		holder = h;
	}

	@Override
	public final void run() {
		// The loop walks from the last index down, so that if a removal shrinks the adapter's
		// list, items not yet visited keep their index.
		for (int j = holder.fragment.adapter.getCount() - 1; j >= 0; j--) {
			Downloader downloader = (Downloader) holder.fragment.adapter.getItem(j);
			if (downloader.isSelect()) {
				if (downloader.isFinished()) {
					holder.fragment.downloadManager.removeFinished(downloader);
				} else {
					holder.fragment.downloadManager.removeDownload(downloader);
				}
				// The file is deleted whether the download finished or not, and the boolean result
				// of delete is ignored.
				new File(downloader.getFileDirectory(), downloader.getFileName()).delete();
			}
		}

		holder.fragment.setSelectMode(false);
		holder.fragment.adapter.notifyDataSetChanged();

		holder.fragment.getActivity().removeDialog(1);
	}
}
