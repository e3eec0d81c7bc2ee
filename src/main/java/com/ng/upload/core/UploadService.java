/*
 * Keeps the upload queue in two shared structures: uploadList, the ordered tasks that clients
 * address by index, and workerMap, one UploadWorker per task id. onStart loads saved tasks from
 * VideoDao when the list is empty and adds any task passed in the intent. It builds a worker for
 * each task, and a worker starts itself when the saved status calls for it. Workers report back
 * through sendItemUpdate, which saves the task and broadcasts its state, while sendListUpdate
 * broadcasts the whole list.
 */
package com.ng.upload.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ng.upload.core.database.VideoDao;

import org.ql.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class UploadService extends Service{
	private final String tag = UploadService.class.getSimpleName();

	ArrayList<UploadTask> uploadList = new ArrayList<UploadTask>();
	HashMap<Long, UploadWorker> workerMap = new HashMap<Long, UploadWorker>();

	final UploadBinder binder = new UploadBinder(this);
	public final int iconColor = 0xff880011;
	/**
	 * Both intents are reused for every broadcast; onCreate sets their package so they are
	 * delivered only within this app.
	 */
	private final Intent updateListIntent = new Intent("action.update.list");
	private final Intent updateDataIntent = new Intent("action.update.list.data");

	private final BroadcastReceiver receiver = new UploadReceiver(this);

	final UploadBinder getBinder() {
		return binder;
	}

	public final synchronized void sendItemUpdate(UploadTask ditem) {
		VideoDao.update(this, ditem);

		// indexOf yields -1 when the task is no longer in uploadList, for example after removeTask
		// has run.
		updateDataIntent.putExtra("extra.index", uploadList.indexOf(ditem));
		updateDataIntent.putExtra("extra.status", ditem.status);
		updateDataIntent.putExtra("extra.type", ditem.sendType);
		updateDataIntent.putExtra("extra.progress", ditem.progress);
		updateDataIntent.putExtra("extra.sum.progress", ditem.sumProgree);
		sendBroadcast(updateDataIntent);
	}

	public final synchronized void sendListUpdate() {
		updateListIntent.putExtra("extra.update.list.date", uploadList);
		sendBroadcast(updateListIntent);
	}

	synchronized boolean containsTask(Long taskId) {
		return workerMap.containsKey(taskId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Logger.debug(tag, "onCreate");

		super.onCreate();
		updateListIntent.setPackage(getPackageName());
		updateDataIntent.setPackage(getPackageName());
		IntentFilter filter = new IntentFilter("action.upload.stopall");
		this.registerReceiver(receiver, filter);

		IntentFilter filter2 = new IntentFilter("action.upload.count.run");
		this.registerReceiver(receiver, filter2);
	}

	@Override
	public void onDestroy() {
		Logger.debug(tag, "onDestroy");

		binder.pauseAll();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.debug(tag, "onStart");

		super.onStart(intent, startId);

		if (intent != null) {

			String host = intent.getStringExtra("host");
			String user = intent.getStringExtra("name");
			String pwd = intent.getStringExtra("pwd");
			// Saved tasks are loaded only when the list is empty. Host, user and password are read
			// from this intent, so later intents do not change the credentials of workers that
			// already exist.
			if (uploadList.isEmpty()) {
				uploadList = VideoDao.queryAll(this);
				workerMap = new HashMap<Long, UploadWorker>();

				int sizeList = uploadList.size();
				for (int i = 0; i < sizeList; i++) {
					UploadTask task = uploadList.get(i);

					workerMap.put(task.getId(), new UploadWorker(this, task,
							host, user, pwd));
				}
			}
			UploadTask task = (UploadTask) intent
					.getSerializableExtra("extra.add.uploadinfo");
			if (task != null) {
				if (!containsTask(task.getId())) {
					// The id returned by the insert replaces the task's id before that id becomes
					// the task's workerMap key.
					long id = VideoDao.insert(this, task);
					task.setId(id);

					uploadList.add(task);
					workerMap.put(task.getId(), new UploadWorker(this, task,
							host, user, pwd));
					task.printInfo();
				}
			}
			sendListUpdate();
			binder.refresh();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.debug(tag, "onUnbind");
		return super.onUnbind(intent);
	}

}
