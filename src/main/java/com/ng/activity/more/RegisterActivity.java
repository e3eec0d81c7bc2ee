/*
 * Registration form that validates phone, password, email, verification code and agreement, then
 * either checks the SMS code before registering or registers directly, depending on
 * verifyCodeRequired. The verify-code button sends a code request; VerifyCodeTimer, which gets
 * this activity, is kept in countDownTimer so onDestroy can cancel it. On submit, name and sex are
 * stored in fields instead of being passed to the verify callback. Both the back key and the title
 * back button end in finishWithResult(false).
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.ui.SafeDialog;
import com.ng.superuser.OrderInfo;
import com.ng.superuser.PayHelper;
import com.ng.title.DefaultTitle;
import com.jalnefen.pms.api.SmsApi;

import java.util.ArrayList;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertBuilder;
import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;

public class RegisterActivity extends ActActivity implements View.OnClickListener {

	private boolean fromLogin = false;

	private CheckBox pactCheckBox;

	/**
	 * True selects the path that checks the SMS code before registering; false registers directly
	 * without requiring a code.
	 */
	boolean verifyCodeRequired = true;

	Button verifyCodeButton;
	CountDownTimer countDownTimer;
	String name;
	String sex;

	/**
	 * The result starts at -1, Android's RESULT_OK. fromLogin plus success broadcasts login ok and
	 * keeps -1; fromLogin plus failure sends no broadcast and sets RESULT_CANCELED. Without
	 * fromLogin, success broadcasts login ok, and failure broadcasts login canceled and sets
	 * RESULT_CANCELED.
	 */
	void finishWithResult(boolean success) {
		int resultCode = -1;
		if (fromLogin) {
			if (success) {
				sendBroadcast(new Intent("action.login.ok"));
			} else {
				resultCode = RESULT_CANCELED;
			}
		} else {
			sendBroadcast(new Intent(success ? "action.login.ok" : "action.login.canceled"));
			if (!success) {
				resultCode = RESULT_CANCELED;
			}
		}
		setResult(resultCode);
		finish();
	}

	// Starts the countdown shown on the verify code button
	void startCountDown() {
		countDownTimer = new VerifyCodeTimer(this);
		countDownTimer.start();
	}

	@Override
	public void onClick(View vw) {
		switch (vw.getId()) {
		case R.id.text_pact: 
			startActivity(new Intent(this, UserPact.class));
			break;
		case R.id.sex: {
			AlertBuilder dlg = new AlertBuilder(this);
	        dlg.setSingleChoiceItems(new String[] { "男", "女" }, -1, new SexPickerListener(this));
			dlg.show();
			break;
		}
		case R.id.register_button: {
			String phoneNo = ((EditText) findViewById(R.id.editAccount)).getText().toString();
			String pwd = ((EditText) findViewById(R.id.editPassword)).getText().toString();
			String rpwd = ((EditText) findViewById(R.id.editPassword2)).getText().toString();
			String email = ((EditText) findViewById(R.id.editEmail)).getText().toString();
			String verifyCode = ((EditText) findViewById(R.id.editVerifyCode)).getText().toString();
			// The checks run in order and only the first failure is reported, so mismatched
			// passwords are shown even when the email is also invalid.
			if (!StringUtils.isPhoneNumber(phoneNo)) {
				Toast.makeText(this, "请使用手机号作为账号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rpwd) || !pwd.equals(rpwd)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			} else if (pwd.length() < 6) {
				Toast.makeText(this, "请输入6到20位的密码", Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isEmail(email)) {
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			} else if (verifyCodeRequired && TextUtils.isEmpty(verifyCode)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else if (!pactCheckBox.isChecked()) {
				Toast.makeText(this, "您尚未同意《用户注册协议》", Toast.LENGTH_SHORT).show();
			} else {
				name = ((EditText) findViewById(R.id.editName)).getText().toString();
				if (TextUtils.isEmpty(name)) {
					// Default nickname: the phone number with its middle digits masked
					char[] arr = phoneNo.toCharArray();
					// Indices 3 to 6 exist because phoneNo passed isPhoneNumber above; an 11-digit
					// number keeps its first three and last four digits, with four asterisks
					// between.
					arr[3] = '*';
					arr[4] = '*';
					arr[5] = '*';
					arr[6] = '*';
					name = String.valueOf(arr);
				}

				sex = ((TextView) findViewById(R.id.sex)).getText().toString();
				if (TextUtils.isEmpty(sex)) {
					// An empty sex label defaults to the first picker option.
					sex = "男";
				}

				if (verifyCodeRequired) {
					showDialog(1);
					// Only phone, password and email go to the callback; name and sex stay in this
					// activity's fields.
					SmsApi.verifyCode(this, phoneNo, verifyCode, new VerifyThenRegisterCallback(this, phoneNo, pwd, email));
				} else {
					// phoneNo already passed isPhoneNumber to reach this branch, so actype is
					// always 2 here.
					int actype = StringUtils.isPhoneNumber(phoneNo) ? 2 : 3;
					// 女 maps to 0; any other label, including the default 男, maps to 1.
					int sextype = "女".equals(sex) ? 0 : 1;
					AccountManager.getInstance().register(this, name, phoneNo, pwd, sextype, email, actype, new RegisterCallback(this));
				}
			}
		}
			break;
		case R.id.btn_title_left: {
			finishWithResult(false);
		}
			break;
		case R.id.getVerifyCode: {
			String phoneNo = ((EditText)findViewById(R.id.editAccount)).getText().toString();
			if (StringUtils.isPhoneNumber(phoneNo)) {
				showDialog(1);
				SmsApi.sendVerifyCode(this, phoneNo, new SendCodeCallback(this));
			} else {
				Toast.makeText(this, "请使用手机号码作为注册账号", Toast.LENGTH_LONG).show();
			}
			break;
		}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DefaultTitle title = new DefaultTitle();
        setTitleBar(title);
        setContentView(R.layout.register);
        Button button = title.getLeftButton();
        // Giving the title's left button this id routes its taps to the btn_title_left case, which
        // finishes with a failed result.
        button.setId(R.id.btn_title_left);
        button.setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
        verifyCodeButton = (Button) findViewById(R.id.getVerifyCode);
        findViewById(R.id.text_pact).setOnClickListener(this);
        findViewById(R.id.sex).setOnClickListener(this);

        verifyCodeButton.setOnClickListener(this);
        pactCheckBox = (CheckBox) findViewById(R.id.cbPact);

        verifyCodeButton.setText("获取验证码");
        // The pay account's code seeds the phone watcher. It prefills the field and the dropdown
        // only if it passes StringUtils.isPhoneNumber.
        OrderInfo acct = PayHelper.getPayAccount(this);
        String seed = acct.getPayCode();
        AutoCompleteTextView actext = (AutoCompleteTextView) findViewById(R.id.editAccount);
        // The watcher receives the pay code even when it is not a phone number, but the field and
        // dropdown below only use a code that passes the check.
        actext.addTextChangedListener(new PhoneTextWatcher(this, seed));
        if (StringUtils.isPhoneNumber(acct.getPayCode())) {
            actext.setText(acct.getPayCode());
        }

		if (StringUtils.isPhoneNumber(acct.getPayCode())) {
		// The dropdown holds exactly one entry, the pay account's code.
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, new ArrayList());
		adapter.add(acct.getPayCode());
			actext.setAdapter(adapter);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may still be running, so it is cancelled to stop it from ticking after the
		// activity is gone.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default back handling does not finish the
		// activity a second time without a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
