/*
 * Counts down one minute in one-second steps, showing the seconds left on PhoneVerify's send
 * button and re-enabling the button at the end.
 */
package com.ng.superuser;

import android.os.CountDownTimer;

final class VerifyCountDownTimer extends CountDownTimer {

	final PhoneVerify verifyActivity;

	VerifyCountDownTimer(PhoneVerify verifyActivity) {
		super(60 * 1000, 1000);
		this.verifyActivity = verifyActivity;
	}

	public final void onFinish() {
		verifyActivity.sendCodeButton.setEnabled(true);
		verifyActivity.sendCodeButton.setText("获取验证码");
	}

	public final void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 42,700 ms left shows "42秒".
		verifyActivity.sendCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
	}
}
