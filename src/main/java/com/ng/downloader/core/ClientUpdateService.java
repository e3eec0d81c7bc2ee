/*
 * Drives the notification for the client-update download. On creation it makes sure the shared
 * DownloadManager exists, takes its client-update queue and registers a callback on it, and it
 * removes that callback on destroy. Binding, or a start or backstage action, turns the
 * notification on and records the app name and URL; a stop action turns it off and clears
 * notifications. updateNotification renders a Downloader's size, speed and state into a single
 * notification that buildNotification makes once, and tapping it opens ClientUpdateActivity with
 * the same name and URL. installApk hands a saved package file to the system installer.
 */
package com.ng.downloader.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.ng.activity.more.ClientUpdateActivity;
import com.ng.downloader.db.DownloadTaskDao;

import java.io.File;

import org.ql.util.FileUtils;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

@SuppressWarnings("deprecation")
public class ClientUpdateService extends Service {

	public static final String TAG = ClientUpdateService.class.getSimpleName();

	/**
	 * Used both as the notification id and as the PendingIntent request code, so each update
	 * replaces the same notification.
	 */
	private final int notificationId = 999;

	DownloadQueue downloadQueue;
	
	private NotificationManager notificationManager;
	
	private Notification notification;
	/**
	 * Gate for updateNotification; onBind and the start or backstage actions set it, and
	 * action.stop clears it.
	 */
	private boolean showNotification = false;
	private String appName = "";
	String url = "";

	final Handler handler = new ClientUpdateHandler(this);

	private final ClientUpdateCallback2 listener = new ClientUpdateCallback(
			this);

	/**
	 * cancelAll removes every notification this app has posted, not only the one with
	 * notificationId.
	 */
	private synchronized void cancelNotification() {
		notificationManager.cancelAll();
	}

	// 安装apk
	public static void installApk(Context context, String savePath) {
		File file = new File(savePath);
		Intent intent = new Intent();
		// NEW_TASK is needed because the given context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 更新状态条
	 */
	final synchronized void updateNotification(Downloader downloader) {
		Logger.debug("t", "===updateNotification===" + showNotification);
		// The notification is built or reused before the showNotification check, so the cached
		// notification exists even while display is off.
		Notification notification = buildNotification();
		if (!showNotification) {
			return;
		}
		if (notification != null) {
			final String lengthText;
			final String speedText;
			RemoteViews remoteViews = notification.contentView;
			remoteViews.setTextViewText(R.id.name, appName);
			if (downloader.isFinished()) {
				lengthText = "下载完成点击安装更新";
				remoteViews.setViewVisibility(R.id.progressBar,
						View.INVISIBLE);
				remoteViews.setViewVisibility(R.id.speed, View.INVISIBLE);
				remoteViews.setTextViewText(R.id.length, lengthText);
			} else {
				String tip = "";
				remoteViews.setViewVisibility(R.id.progressBar,
						View.VISIBLE);
				remoteViews.setViewVisibility(R.id.speed, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.length, View.VISIBLE);
				// Fraction done: 512 of 2048 gives 0.25, drawn as 25 on a 0–100 bar.
				double percent = Integer
						.valueOf(downloader.getCurLength()).doubleValue()
						/ (downloader.getSize() );
				remoteViews.setProgressBar(R.id.progressBar, 100,
						(int) (percent * 100), false);
				
				StringBuilder lengthBuilder = new StringBuilder();
				if (downloader.getSize() > 0) {
					lengthBuilder.append(FileUtils.formatSize(downloader
							.getCurLength())
							+ "/" + FileUtils.formatSize(downloader.getSize()));
					// Speed is appended only in state 2. It gets a K suffix below 1024, M up to
					// 1048576 (1536 becomes 1.5M/S), and G above that.
					if (downloader.getState() == 2) {
						long speed = downloader.getSpeed();
						String speedLabel = "";
						if (speed < 1024) {
							speedLabel = speed + "K";
						} else if (speed < (1024 * 1024)) {
							speedLabel = String.format("%.1f", speed / 1024.0) + "M";
						} else {
							speedLabel = String.format("%.1f", speed / (1024 * 1024.0))
									+ "G";
						}
						lengthBuilder.append("\t\t" + speedLabel + "/S");
					}
				} else {
					lengthBuilder.append("未知大小");
				}
				lengthText = lengthBuilder.toString();
				// State 3 shows the pause tip, states 0–2 the downloading tip, and state 5 the
				// downloader's connection message; any other state gives an empty tip.
				switch (downloader.getState()) {
				case 3:
					tip = "暂停";
					break;
				case 2:
				case 1:
				case 0:
					tip = "下载中";
					break;
				case 5:
					tip = downloader.getConnMessage();
					break;
				default:
					tip = "";
				}
				speedText = tip;
				remoteViews.setTextViewText(R.id.length, lengthText);
				remoteViews.setTextViewText(R.id.speed, speedText);
			}
			
			notificationManager.notify(notificationId, notification);
		}
	}

	/**
	 * 创建下载通知
	 */
	private synchronized Notification buildNotification() {
		// Built once and cached. Later changes to appName or url reach the name text through
		// updateNotification, but not the ticker text or the tap intent's extras.
		if (notification != null) {
			return notification;
		}
		final Context ctx = getApplicationContext();
		notification = new Notification();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = TextUtils.isEmpty(appName) ? ctx
				.getString(R.string.app_name) : appName;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		RemoteViews remoteView = new RemoteViews(ctx.getPackageName(),
				R.layout.client_update_notify);
		notification.contentView = remoteView;
		Intent notificationIntent = new Intent(getApplicationContext(),
				ClientUpdateActivity.class);
		notificationIntent.putExtra("name", appName);
		notificationIntent.putExtra("url", url);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT keeps a matching pending intent but replaces its extras with the
		// current name and url.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), notificationId, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		return notification;
	}

	private synchronized void initDownloadCore() {
		// Same lazy start-up as DownloadService: the DAO singleton is fetched before the manager
		// is created and its queues are loaded. Nothing happens if a manager already exists.
		if (DownloadManager.getInstance() == null) {
			DownloadTaskDao.getInstance();
			DownloadManager.init();
			DownloadManager.getInstance().loadAllQueues();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.info("t", "onBind --- " + intent.getAction());
		// Binding alone turns the notification on and replaces name and url with the bind intent's
		// extras.
		showNotification = true;
		appName = intent.getStringExtra("name");
		url = intent.getStringExtra("url");
		IBinder binder = new ClientUpdateBinder(this);
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initDownloadCore();
		// Registered here and removed in onDestroy, so the queue stops calling into this service
		// once it is destroyed.
		downloadQueue = DownloadManager.getInstance().getClientUpdateQueue();
		downloadQueue.addListener(listener);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		if (downloadQueue != null) {
			downloadQueue.removeListener(listener);
		}
		super.onDestroy();
	}

	@Override
	public synchronized void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			// Name and url are overwritten on every non-null start, before the action is checked,
			// even when those extras are absent.
			appName = intent.getStringExtra("name");
			url = intent.getStringExtra("url");
			String action = intent.getAction();
			Logger.info("t", "onStart --- action=" + action);
			// Actions other than stop, backstage and start leave showNotification unchanged.
			if ("action.stop".equals(action)) {
				showNotification = false;
				cancelNotification();
			} else if ("action.backstage".equals(action)
					|| "action.start".equals(action)) {
				showNotification = true;
				return;
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
