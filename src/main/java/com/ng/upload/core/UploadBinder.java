/*
 * Exposes the upload controls that clients reach through the bound service. Each method is
 * synchronized on the binder and finds a task in the service's uploadList, either by list index or
 * by id. It then acts on the matching UploadWorker in workerMap. Removal also deletes the database
 * row and broadcasts the shortened list, and countRunning supplies the reply that UploadReceiver
 * broadcasts.
 */
package com.ng.upload.core;

import android.os.Binder;

import com.ng.upload.core.database.VideoDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class UploadBinder extends Binder {

	final UploadService service;

	public UploadBinder(UploadService service) {
		super();
		this.service = service;
	}

	public final synchronized void refresh() {
	}

	/**
	 * index is a position in uploadList, not a task id; a task that has no worker is left
	 * untouched.
	 */
	public final synchronized void startTask(int index) {
		UploadTask task = service.uploadList.get(index);
		if(service.containsTask(task.getId())){
			service.workerMap.get(task.getId()).start2();
		}

		refresh();
	}

	public final synchronized void removeTask(UploadTask itemtask) {
		if(service.containsTask(itemtask.getId())){
			service.workerMap.get(itemtask.getId()).pause();
		}
		VideoDao.deleteById(service, itemtask.getId());

		service.workerMap.remove(itemtask.getId());
		ArrayList<UploadTask> uploadList = service.uploadList;
		// The entry is matched by id rather than by reference, so a deserialized copy of a task
		// still removes the list's own instance; the break stops iteration right after the
		// removal.
		for (UploadTask task : uploadList) {
			if (task.getId() == itemtask.getId()) {
				uploadList.remove(task);
				break;
			}
		}
		service.sendListUpdate();
		refresh();
	}

	public final synchronized void pauseAll() {
		Iterator<Map.Entry<Long, UploadWorker>> iter = service.workerMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<Long, UploadWorker> entry = iter.next();
			entry.getValue().pause();
		}
		refresh();
	}

	public final synchronized void pauseTask(int index) {
		UploadTask task = service.uploadList.get(index);

		if(service.containsTask(task.getId())){
			service.workerMap.get(task.getId()).pause();
		}
		refresh();
	}

	public final synchronized int countRunning() {
		int count = 0;
		Iterator<Map.Entry<Long, UploadWorker>> iter = service.workerMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<Long, UploadWorker> entry = iter.next();
			if(entry.getValue().isUploading()){
				count++;
			}
		}
		return count;
	}

	public final synchronized void refreshList(){
		service.sendListUpdate();
	}

}
