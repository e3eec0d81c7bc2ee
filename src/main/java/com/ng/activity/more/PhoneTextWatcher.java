/*
 * Watches the phone field of RegisterActivity and decides whether a verification code is needed.
 * Keeping the initial number passed to the constructor makes the code unnecessary, while any other
 * or empty value requires it. It writes the shared verifyCodeRequired flag, which VerifyCodeTimer
 * also reads when its countdown ends, and enables the code button to match.
 */
package com.ng.activity.more;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class PhoneTextWatcher implements TextWatcher {
	private final String initialPhone;
	final RegisterActivity registerActivity;

	PhoneTextWatcher(RegisterActivity registerActivity, String str) {
		this.registerActivity = registerActivity;
		initialPhone = str;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String phone = editable.toString();
		// If either string is empty, a code is always required. Otherwise, with initial "123" and
		// typed "123" the flag becomes false and the button is disabled, while typed "124" makes
		// it true.
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(initialPhone)) {
			registerActivity.verifyCodeRequired = !phone.equals(initialPhone);
			registerActivity.verifyCodeButton
					.setEnabled(registerActivity.verifyCodeRequired);
		} else {
			registerActivity.verifyCodeRequired = true;
			registerActivity.verifyCodeButton.setEnabled(true);
		}
		// The verify section shows exactly when a code is required.
		registerActivity.findViewById(R.id.verifyLayout).setVisibility(
				!registerActivity.verifyCodeRequired ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
