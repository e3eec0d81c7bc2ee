/*
 * One-shot receiver for the PhoneVerify result registered by PayHelper.verifyPhone. It unregisters
 * on the first broadcast; for action.phone.verify it passes the "result" number with true when
 * non-empty and false when empty, and for other actions it passes false with null.
 */
package com.ng.superuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.log.Logger;

final class PhoneVerifyReceiver extends BroadcastReceiver {
	private final Context context;
	private final AsyncCallback callback;

	PhoneVerifyReceiver(Context context, AsyncCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	final public void onReceive(Context context, Intent intent) {
		this.context.unregisterReceiver(this);
		if ("action.phone.verify".equals(intent.getAction())
				&& (this.callback != null)) {
			String phone = intent.getStringExtra("result");
			Logger.info("信息", "phone = " + phone);
			this.callback.onResult(
					Boolean.valueOf(!TextUtils.isEmpty(phone) ? true : false),
					phone);
		} else {
			if ((this.callback != null) && (!this.callback.isDone())) {
				this.callback.onResult(Boolean.valueOf(false), null);
			}
		}
	}
}
