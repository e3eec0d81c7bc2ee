/*
 * Sixty-second countdown, ticking once a second, that locks the verify-code button and shows the
 * seconds left. When it ends, it restores the button label and sets both the button state and the
 * verify section from the shared verifyCodeRequired flag, so phone edits made during the count
 * take effect then.
 */
package com.ng.activity.more;

import android.os.CountDownTimer;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class VerifyCodeTimer extends CountDownTimer
{
	final RegisterActivity registerActivity;
	
	VerifyCodeTimer(RegisterActivity registerActivity)
	{
		super(60000L, 1000L);
		this.registerActivity = registerActivity;
	}
	
	@Override
	public final void onFinish()
	{
		registerActivity.verifyCodeButton
				.setEnabled(registerActivity.verifyCodeRequired);
		registerActivity.verifyCodeButton.setText("获取验证码");
		registerActivity.findViewById(R.id.verifyLayout).setVisibility(
				registerActivity.verifyCodeRequired ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onTick(long millisUntilFinished)
	{
		registerActivity.verifyCodeButton.setEnabled(false);
		// Integer division truncates, so 59500 ms left shows 59 seconds.
		registerActivity.verifyCodeButton.setText((new StringBuilder())
				.append(millisUntilFinished / 1000L).append("秒").toString());
	}
}
