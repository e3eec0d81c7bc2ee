/*
 * Background task that makes sure a phone number is stored. With none, it runs the blocking remote
 * lookup, which saves the number. It then posts true or false to the callback on the UI thread,
 * skipping a callback that is already done.
 */
package com.ng.superuser;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.StringUtils;

final class PhoneCheckTask extends AsyncTask {

	private final Context context;
	private final AsyncCallback callback;

	PhoneCheckTask(Context context, AsyncCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final Object doInBackground(Object[] aobj) {
		OrderInfo info = PayHelper.getPayAccount(context);
		boolean result;
		// A non-empty stored value counts as success without being validated.
		if (TextUtils.isEmpty(info.getPayCode())) {
			result = StringUtils.isPhoneNumber(PayHelper.fetchPhoneNumber(context)) ? true
					: false;
		} else {
			result = true;
		}
		return result;
	}

	protected final void onPostExecute(Object result) {
		Boolean flag = (Boolean) result;
		super.onPostExecute(flag);
		if (callback != null && !callback.isDone()) {
			callback.onResult(flag, null);
		}
	}
}
