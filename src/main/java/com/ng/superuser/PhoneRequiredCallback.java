/*
 * Receives the number that PhoneVerify delivers during doPay. A non-empty valid number restarts
 * the payment through payWithPhoneCheck with the same parent id, product type and pay type;
 * otherwise the caller's callback gets false, unless it is null or done. The boolean argument is
 * ignored.
 */
package com.ng.superuser;

import android.app.Activity;
import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.StringUtils;

final class PhoneRequiredCallback extends AsyncCallback {
	private final Activity activity;
	private final int parentId;
	private final int productType;
	private final int payType;
	private final AsyncCallback callback;

	PhoneRequiredCallback(Activity activity, int parentId, int productType,
			int payType, AsyncCallback callback) {
		super();
		this.activity = activity;
		this.parentId = parentId;
		this.productType = productType;
		this.payType = payType;
		this.callback = callback;
	}

	public final void onResult(Object aBoolean, Object number) {
		String phone = (String) number;
		if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
			PayHelper.payWithPhoneCheck(activity, parentId,
					productType, payType, callback);
		} else if (callback != null && !callback.isDone()) {
			callback.onResult(Boolean.valueOf(false), null);
		}
	}
}
