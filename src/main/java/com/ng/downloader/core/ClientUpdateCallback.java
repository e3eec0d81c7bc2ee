/*
 * Turns download-queue callbacks into messages for the update service's handler, what 0 for
 * progress and what 1 for finish, each carrying the url. The handling therefore runs on the
 * handler's thread rather than the thread that raised the callback.
 */
package com.ng.downloader.core;

import android.os.Message;

final class ClientUpdateCallback implements ClientUpdateCallback2 {
	final ClientUpdateService service;
	
	ClientUpdateCallback(final ClientUpdateService service) {
		this.service = service;
	}

	@Override
	public final void onUpdate(final String url) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = url;
		service.handler.sendMessage(msg);
	}
	
	@Override
	public final void onFinish(final String url) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = url;
		service.handler.sendMessage(msg);
	}
}
