/*
 * Handles UpdateTask's result messages for UpdateService on the handler thread: 0 means
 * downloaded, 1 failed, 2 already present and 3 progress. Any other code just stops the service.
 * Completion and failure rewrite the ongoing notification so it cancels when tapped. Completion
 * points the notification at the package installer for the file, and failure deletes the partial
 * file.
 */
package com.ng.downloader.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import smc.ng.dxtv.hq.R;

final class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(final UpdateService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			final Uri uri = Uri.fromFile(service.downloadFile);
			// The VIEW intent with the package-archive MIME type opens the system installer for
			// the downloaded APK when the notification is tapped.
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notification.defaults = Notification.DEFAULT_SOUND;
			service.notification.setLatestEventInfo(service, service.fileName, "下载完成,点击安装。",
					service.pendingIntent);
			service.notificationManager.notify(service.notificationId, service.notification);
			Toast.makeText(service, "下载完成", Toast.LENGTH_LONG).show();
			service.stopService(service.intent);
			break;
		case 1:
			service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			service.notification.setLatestEventInfo(service, service.fileName, "下载失败。", service.pendingIntent);
			service.notificationManager.notify(service.notificationId, service.notification);
			Toast.makeText(service, "下载失败", Toast.LENGTH_LONG).show();
			// Without this deletion, UpdateTask would find the file on the next attempt and report
			// it as already downloaded (what 2).
			if (service.downloadFile != null && service.downloadFile.exists()) {
				service.downloadFile.delete();
			}
			service.stopService(service.intent);
			break;
		case 2:
			Toast.makeText(service, "文件已下载在SD卡Yuetv_download目录下", Toast.LENGTH_LONG).show();
			service.stopService(service.intent);
			break;
		case 3:
			// arg1 is a percentage from 0 to 100, shown both on the bar (maximum 100) and as text.
			service.notification.contentView.setProgressBar(R.id.progressbar, 100, msg.arg1, false);
			service.notification.contentView.setTextViewText(R.id.percent,  msg.arg1 + "%");
			service.notificationManager.notify(service.notificationId, service.notification);
			break;
		default:
			service.stopService(service.intent);
		}
	}
}
