/*
 * After PhoneVerify returns a valid number, opens the pay-status page; otherwise nothing happens,
 * and the boolean argument is ignored.
 */
package com.ng.superuser;

import android.app.Activity;
import android.text.TextUtils;

import com.ng.ui.AsyncCallback;

import org.ql.util.StringUtils;

final class PhoneVerifiedCallback extends AsyncCallback {

	private final Activity activity;

	PhoneVerifiedCallback(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Object aBoolean, Object value) {
		String phone = (String) value;
		if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
			PayHelper.openPayStatus(activity);
		}
	}
}
