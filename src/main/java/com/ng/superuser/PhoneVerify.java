/*
 * Lets the user register a phone number as the pay account in two steps: request an SMS code, then
 * submit it. Both steps validate input, show blocking dialog 1 and call SmsApi with a callback
 * that removes the dialog when the server answers. VerifyCodeCallback starts the countdown stored
 * in countDownTimer, which keeps sendCodeButton disabled for a minute. RegisterCallback finishes
 * the activity after a successful verification.
 */
package com.ng.superuser;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.SmsApi;

import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;

public class PhoneVerify extends Activity implements OnClickListener {

	/**
	 * Package-visible so the callback and the countdown timer can disable and relabel it.
	 */
	Button sendCodeButton;
	CountDownTimer countDownTimer;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getVerifyCode:
			// 获取验证码
			String phoneNumber = ((EditText) findViewById(R.id.editAccount))
					.getText().toString();
			// An invalid number stops here, before any network call or dialog.
			if (!StringUtils.isPhoneNumber(phoneNumber)) {
				Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_LONG).show();
				break;
			}
			showDialog(1);
			SmsApi.sendVerifyCode(this, phoneNumber, new VerifyCodeCallback(
					this));
			break;
		case R.id.apply:
			// 完成验证
			phoneNumber = ((EditText) findViewById(R.id.editAccount))
					.getText().toString();
			String verifyCode = ((EditText) findViewById(R.id.editVerifyCode))
					.getText().toString();
			// 使用手机号码作账号
			if (!StringUtils.isPhoneNumber(phoneNumber)) {
				Toast.makeText(this, "请使用手机号作为账号", Toast.LENGTH_SHORT).show();
				break;
			}
			// An empty code is rejected locally, without asking the server.
			if (TextUtils.isEmpty(verifyCode)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			showDialog(1);
			SmsApi.verifyCode(this, phoneNumber, verifyCode,
					new RegisterCallback(this, phoneNumber));
			break;
		case R.id.btn_title_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.phone_verify);

		sendCodeButton = (Button) findViewById(R.id.getVerifyCode);
		sendCodeButton.setOnClickListener(this);
		sendCodeButton.setText("获取验证码");
		findViewById(R.id.apply).setOnClickListener(this);

		findViewById(R.id.btn_title_left).setOnClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		SafeDialog dialog = new SafeDialog(this, false);
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelled so that ticks stop touching the button after the activity is gone. It stays
		// null if no code request ever succeeded.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always closes the screen, even while a request is pending; other keys keep
			// their default handling.
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
