/*
 * Ignores both result arguments: whatever the phone check reports, it closes the waiting dialog
 * and re-enters PayHelper.checkPhoneAndPay, which reads the stored number again.
 */
package com.ng.superuser;

import android.app.Activity;

import com.ng.ui.AsyncCallback;
import com.ng.ui.SafeDialog;

final class DismissOnPayCallback extends AsyncCallback {
	private final SafeDialog dialog;
	private final Activity activity;
	DismissOnPayCallback(SafeDialog dialog, Activity activity) {
		super();
		this.dialog = dialog;
		this.activity = activity;
	}

	public final void onResult(Object aBoolean, Object aNull) {
		this.dialog.dismiss();
		PayHelper.checkPhoneAndPay(this.activity);
	}
}
