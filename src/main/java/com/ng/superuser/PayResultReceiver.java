/*
 * One-shot receiver for the pay page result. It unregisters itself on the first broadcast, passes
 * the boolean "result" extra (false when absent) for action.pay, and reports false for any other
 * action.
 */
package com.ng.superuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ng.ui.AsyncCallback;

final class PayResultReceiver extends BroadcastReceiver {

	private final Context context;
	private final AsyncCallback callback;

	PayResultReceiver(Context context, AsyncCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.context.unregisterReceiver(this);
		if ("action.pay".equals(intent.getAction())
				&& callback != null) {
			boolean result = intent.getBooleanExtra("result", false);
			callback.onResult(result, null);
		} else if (callback != null && !callback.isDone()) {
			callback.onResult(Boolean.valueOf(false), null);
		}
	}
}
