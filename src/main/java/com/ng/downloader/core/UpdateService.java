/*
 * Downloads one file, named by a start intent's url extra, into a folder on external storage and
 * shows progress in a custom notification. onStartCommand derives the file name, reads the title
 * and notification ids, builds the notification and starts UpdateTask with this service on a new
 * thread. downloadToFile streams the HTTP body into the file and refreshes the notification's bar
 * and percent text as it goes. onDestroy removes the notification unless it carries the
 * auto-cancel flag.
 */
package com.ng.downloader.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import smc.ng.dxtv.hq.R;

public class UpdateService extends Service {

	String fileName; // 下载的文件名
	private int titleId = 0; // 提示的文字Id

	File downloadDir = null; // 下载目录
	File downloadFile = null; // 下载文件
	NotificationManager notificationManager = null; // 通知管理器
	Notification notification = null; // 通知
	Intent intent = null;
	PendingIntent pendingIntent = null; // 点击通知时的响应事件

	int notificationId; // Notification 标示
	String url; // 下载地址
	Handler handler = new UpdateHandler(this);

	/**
	 * Returns the number of bytes written, and throws on a 404 status. The file is truncated
	 * rather than appended to. The finally block disconnects and closes both streams whether the
	 * copy finished or threw.
	 */
	public final double downloadToFile(String requestUrl, File downloadFile)
			throws Exception {
		double downloadSize = 0;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			URL url = new URL(requestUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(20 * 1000);
			// 文件大小, 单位KB
			int length = connection.getContentLength() / 1024;
			int progress = 0;
			if (connection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			inputStream = connection.getInputStream();
			fileOutputStream = new FileOutputStream(downloadFile, false);
			byte[] buffer = new byte[4 * 1024];
			int readSize = 0;
			while ((readSize = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, readSize);
				downloadSize += readSize;

				int percent = length > 0 ? (int) (downloadSize / 1024 * 100 / length) : 0; // 计算下载进度
				// Throttles redraws: progress starts at 0 and grows by 5 per redraw. For a 1000 KB
				// file the first chunk redraws at 0%, then 11%, 16%, 21%, about one redraw per 5%.
				// With length 0 only the first chunk redraws.
				if (progress == 0 || percent - 5 > progress) {
					progress += 5;
					notification.contentView.setProgressBar(R.id.progressbar,
							100, percent, false);
					notification.contentView.setTextViewText(R.id.percent,
							percent + "%");

					notificationManager.notify(notificationId, notification);
				}
			}
		} finally {

			if (connection != null) {
				connection.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
		return downloadSize;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// The finished and failed notices (auto-cancel) stay for the user to tap.
		if ((notification.flags & Notification.FLAG_AUTO_CANCEL) == 0) {
			notificationManager.cancel(notificationId); // 删除通知
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without a url nothing is set up and no download starts.
		url = intent == null ? null : intent.getStringExtra("url");
		if (url == null) {
			return 0;
		}
		// Takes the last path segment, so a/b/app.apk gives app.apk; a url without any slash is
		// used whole.
		fileName = url.substring(url.lastIndexOf("/") + 1);
		titleId = intent.getIntExtra("titleId", 0);
		// Defaults to -1 when the extra is missing.
		notificationId = intent.getIntExtra("notification_id", -1);
		// 只有sdcard挂载了才可以更新
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// downloadDir and downloadFile are assigned only when external storage is mounted.
			// Otherwise they keep earlier values, which are null on a first start.
			downloadDir = new File(Environment.getExternalStorageDirectory(),
					"Yuetv_download");
			downloadFile = new File(downloadDir.getPath(), fileName);
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		this.intent = new Intent(this, UpdateService.class);
		pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification);
		// The bar stays indeterminate until downloadToFile sets the first real percent.
		notification.contentView.setProgressBar(R.id.progressbar, 100, 0, true);
		notification.contentView.setTextViewText(R.id.title, fileName);
		notification.contentView.setImageViewResource(R.id.icon,
				R.drawable.ic_launcher);
		notification.contentIntent = pendingIntent;
		new Thread(new UpdateTask(this)).start();
		Toast.makeText(this, "开始下载", Toast.LENGTH_LONG).show();
		return super.onStartCommand(intent, flags, startId);
	}

}
