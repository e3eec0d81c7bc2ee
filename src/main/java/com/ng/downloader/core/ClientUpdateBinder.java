/*
 * Local binder that gives clients bound to the update service direct access to that service's
 * download queue.
 */
package com.ng.downloader.core;

import android.os.Binder;

public final class ClientUpdateBinder extends Binder {
	final ClientUpdateService service;
	
	public ClientUpdateBinder(final ClientUpdateService service) {
		this.service = service;
	}

	public final DownloadQueue getManager() {
		return service.downloadQueue;
	}
}
