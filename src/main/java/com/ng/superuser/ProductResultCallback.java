/*
 * Handles the product permission check that PayHelper.doPay uses when a pay code or product code
 * is missing. It closes the loading dialog, reports true to a pending caller callback when
 * permission exists, and otherwise opens the pay page with the chosen code and stored number.
 */
package com.ng.superuser;

import android.app.Activity;

import com.ng.ui.AsyncCallback;
import com.ng.ui.SafeDialog;

final class ProductResultCallback extends AsyncCallback {
	private final SafeDialog dialog;
	private final AsyncCallback callback;
	private final Activity activity;
	private final String productCode;
	private final OrderInfo account;

	ProductResultCallback(SafeDialog dialog, AsyncCallback callback,
			Activity activity, String productCode, OrderInfo account) {
		super();
		this.dialog = dialog;
		this.callback = callback;
		this.activity = activity;
		this.productCode = productCode;
		this.account = account;
	}

	public final void onResult(Object aBoolean, Object aNull) {
		// The first argument must be a non-null Boolean.
		boolean result = (Boolean) aBoolean;
		this.dialog.dismiss();
		if (result) {
			if ((this.callback != null) && (!this.callback.isDone())) {
				this.callback.onResult(Boolean.valueOf(true), null);
			}
		} else {
			PayHelper.openPayPage(this.activity,
					this.productCode, this.account.getPayCode(),
					this.callback);
		}
	}
}
