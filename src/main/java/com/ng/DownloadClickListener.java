/*
 * Handles the "update" button of the update dialog. It either installs a fully downloaded package,
 * or queues a new download through the downloader service. It then opens the update progress
 * screen.
 */
package com.ng;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ng.activity.more.ClientUpdateActivity;
import com.ng.downloader.core.Downloader;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.codec.Digest;

import java.io.File;

import org.ql.util.FileUtils;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final String url,appName;

	final UpdateDialogCallback owner;

	DownloadClickListener(UpdateDialogCallback owner, Activity activity, String url,String appName) {
		this.owner = owner;
		this.activity = activity;
		this.url = url;
		this.appName=appName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!AppUtils.checkSdCard(activity)) {
			return;
		}

		// A finished task only counts if its file on disk is at least the recorded size. A shorter
		// file means an incomplete or damaged download, so its record is deleted and the download
		// starts again.
		Downloader task = DownloadTaskDao.getInstance().findFinishedTask(url);
		if (task != null) {
			File file = new File(task.getFileDirectory(), task.getFileName());
			if (task.isFinished() && file.length() >= task.getSize()) {
				AppUtils.installApk(activity, file.getAbsolutePath());
				return;
			} else {
				DownloadTaskDao.getInstance().delete2(task);
			}
		}

		boolean existsUrl = DownloadTaskDao.getInstance().existsUrl(url);
		// When a task for this URL is already known, no second service request is sent, but the
		// progress screen below still opens.
		if (!existsUrl) {
			String ext = FileUtils.getExtension(url);
			// A URL with no extension is saved as ".apk" so the installer can open the file.
			if (TextUtils.isEmpty(ext)) {
				ext = "apk";
			}
			// The file name comes from a digest of the URL bytes. The same URL therefore always
			// maps to the same file in the cache/download folder.
			String fileName = Digest.encode(url.getBytes()) + "." + ext;
			File dir = new File(AppUtils.getVideoDownloadDir(), "/cache/download");

			task = new Downloader(url, null, appName, dir.getAbsolutePath(),
					fileName);
			task.setType("clientupdate");
			Intent service = new Intent();
			service.setPackage(activity.getPackageName());
			service.setAction("smc.ng.downloader.clientupdate");
			service.putExtra("data", task);
			activity.startService(service);
		}
		Intent intent = new Intent(activity, ClientUpdateActivity.class);
		intent.putExtra("name", appName);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
}
