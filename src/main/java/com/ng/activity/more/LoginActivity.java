/*
 * Signs the user in, either with an account and password or through Sina or Tencent Weibo
 * authorization. onCreate wires every button to onClick and prefills the account field, first from
 * stored accounts of type 2 and then from the pay account code, which wins if it is present.
 * Stored accounts also feed the dropdown suggestions. A password login accepts only a phone number
 * or an email, shows the progress dialog and hands the result to LoginResultCallback. Registration
 * is started for result with code 10, and onActivityResult closes this screen when it returns OK.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.superuser.OrderInfo;
import com.ng.superuser.PayHelper;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.ql.activity.customtitle.ActActivity;
import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

/**
 * 设置界面登陆
 */
public class LoginActivity extends ActActivity implements View.OnClickListener {
	private WeiboAuthManager weiboHelper;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newAccount:
			Intent regIntent = new Intent(this, RegisterActivity.class);
			regIntent.putExtra("result", true);
			startActivityForResult(regIntent, 10);
			break;
		case R.id.getPassward:
			startActivity(new Intent(this, QuarryPassword.class));
			break;
		case R.id.login2SingWeibo:
		case R.id.login2TencentWeibo:
			// Seconds since the epoch, cast to int; its negation is the first argument to
			// authorize, so at 1,700,000,000 seconds it passes -1,700,000,000.
			int timestamp = (int) (System.currentTimeMillis() / 1000l);
			// Both Weibo buttons share this case, and the clicked view's id picks the platform.
			WeiboPlatform platform = v.getId() == R.id.login2SingWeibo ? WeiboPlatform.SINA_WEIBO
					: WeiboPlatform.TENCENT_WEIBO;

			weiboHelper.authorize(-timestamp, platform, new WeiboLoginCallback(
					this, platform));
			break;
		case R.id.login_button:
			String account = ((EditText) findViewById(R.id.editAccount))
					.getText().toString();
			String passward = ((EditText) findViewById(R.id.editPassword))
					.getText().toString();
			// An empty account or password stops here with a toast, and no request is sent.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(passward)) {
				Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_LONG).show();
			} else {// 判断账号格式
				if (StringUtils.isPhoneNumber(account) || StringUtils.isEmail(account)) {
					// Type 2 for a phone number and 3 for an email; an account that passes both
					// checks gets 2.
					int type = StringUtils.isPhoneNumber(account) ? 2 : 3;
					showDialog(1);
					// Only the Base64 form of the password is passed to login.
					AccountManager.getInstance().login(LoginActivity.this,
							account, Base64Strings.encodeString(passward), type,
							new LoginResultCallback(this));
				} else {
					Toast.makeText(this, "您输入的账号格式不正确", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboHelper = new WeiboAuthManager(this);
		setTitleBar(new LoginClickListener(this));
		setContentView(R.layout.login);

		findViewById(R.id.newAccount).setOnClickListener(this);
		findViewById(R.id.getPassward).setOnClickListener(this);
		findViewById(R.id.login2SingWeibo).setOnClickListener(this);
		findViewById(R.id.login2TencentWeibo).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
		AutoCompleteTextView editAccount = (AutoCompleteTextView) findViewById(R.id.editAccount);
		// Fetches stored accounts whose accountType is "2"; the first one prefills the field.
		List<UserInfo> result = AccountManager.getInstance().queryAccounts(
				"accountType=?",
				new String[] { "2" });

		if (!result.isEmpty()) {
			editAccount.setText(result.get(0).getAccount());
		}

		OrderInfo orderInfo=PayHelper.getPayAccount(this);
		// A non-empty pay code replaces any account set just above.
		if(!TextUtils.isEmpty(orderInfo.getPayCode())){
			editAccount.setText(orderInfo.getPayCode());
		}
		// The suggestions list every stored account, in the order the query returned them.
		if (!result.isEmpty()) {
			List<String> accountData = new ArrayList<String>();

			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, accountData);

			for (UserInfo userInfo : result) {
				arrayAdapter.add(userInfo.getAccount());
			}
			editAccount.setAdapter(arrayAdapter);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the "action.login.canceled" broadcast before closing, so receivers of
			// that action learn the login was abandoned.
			sendBroadcast(new Intent("action.login.canceled"));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
