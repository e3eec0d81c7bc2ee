/*
 * One-shot broadcast receiver that turns a login-ok or login-canceled broadcast into a true or
 * false result on the stored callback.
 */
package com.ng.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ng.ui.AsyncCallback;

final class LoginResultReceiver extends BroadcastReceiver {
	private final Context context;
	private final AsyncCallback callback;

	LoginResultReceiver(Context hostContext, AsyncCallback resultCallback) {
		context = hostContext;
		callback = resultCallback;
	}

	@Override
	public final void onReceive(Context receiverContext, Intent intent) {
		// Unregisters itself from the host context on the first broadcast it gets, so any action,
		// even an unrecognised one, ends the wait.
		context.unregisterReceiver(this);
		String action = intent.getAction();

		if ("action.login.ok".equals(action) && (callback != null)) {
			callback.onResult(true, null);
		} else if ("action.login.canceled".equals(action) && (callback != null)) {
			callback.onResult(false, null);
		}
	}
}
