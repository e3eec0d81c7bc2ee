/*
 * Answers two broadcast actions for the service. One pauses every worker through the binder. The
 * other counts the workers that are uploading and replies with a broadcast, limited to this app's
 * package, that carries the count.
 */
package com.ng.upload.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UploadReceiver extends BroadcastReceiver {
	final UploadService service;

	UploadReceiver(UploadService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String intentAction = intent.getAction();
		if ("action.upload.stopall".equals(intentAction)) {
			service.binder.pauseAll();
		} else if ("action.upload.count.run".equals(intentAction)) {
			int count = service.binder.countRunning();
			Intent newIntent = new Intent("action.reply.count.run");
			newIntent.setPackage(context.getPackageName());
			newIntent.putExtra("extra.count.runing", count);
			context.sendBroadcast(newIntent);
		}
	}
}
