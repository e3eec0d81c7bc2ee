/*
 * Lets the signed-in user change the password. onCreate makes the title bar's right button the
 * submit control and closes the screen when no user is signed in. onClick checks the three fields
 * in order and, once all checks pass, shows the progress dialog and asks AccountManager to change
 * the password, with AlterPasswordCallback handling the reply.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.title.DefaultTitle;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.ql.activity.customtitle.ActActivity;

import smc.ng.dxtv.hq.R;

/**
 * 设置界面更改密码
 */
public class AlterPassword extends ActActivity implements View.OnClickListener {
	private UserInfo userInfo;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DefaultTitle titleBar = new DefaultTitle();
		setTitleBar(titleBar);
		setContentView(R.layout.alter_pwd);

		Button buttonRight = titleBar.getRightButton();
		buttonRight.setText("提交");
		// This is the only view wired to the listener, so onClick treats every click as a submit
		// without checking the id.
		buttonRight.setOnClickListener(AlterPassword.this);
		buttonRight.setBackgroundResource(R.drawable.btn_red_selector);
		buttonRight.setTextColor(Color.WHITE);

		oldPasswordEdit = (EditText) findViewById(R.id.etOld);

		newPasswordEdit = (EditText) findViewById(R.id.etNew1);

		confirmPasswordEdit = (EditText) findViewById(R.id.etNew2);

		userInfo = AccountManager.getInstance().getCurrentUser();

		// finish() only schedules the close; nothing after it in onCreate uses userInfo.
		if (userInfo == null) {// 暂不打开该界面
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this, false);
	}

	@Override
	public void onClick(View v) {
		// Checks run in order, and only the first failing one shows a message: empty old password,
		// empty new or confirm field, new password under 6 characters, then a mismatch. For
		// example, "abc12" typed in both fields fails the length check.
		String old = oldPasswordEdit.getText().toString();
		String neww = newPasswordEdit.getText().toString();
		String see = confirmPasswordEdit.getText().toString();
		if (TextUtils.isEmpty(old)) {
			Toast.makeText(this, "原密码不能为空", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(neww) || TextUtils.isEmpty(see)) {
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
		} else if (neww.length() < 6) {
			Toast.makeText(this, "新密码不能少于6位数", Toast.LENGTH_LONG).show();
		} else if (!neww.equals(see)) {
			Toast.makeText(this, "新密码两次输入不一致", Toast.LENGTH_LONG).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("account", userInfo.getAccount());
			params.put("oldPassword", Base64Strings.encodeString(old));
			params.put("newPassword", Base64Strings.encodeString(neww));
			showDialog(1);
			String account=userInfo.getAccount();
			// The reply goes to AlterPasswordCallback, which holds this activity.
			AccountManager.getInstance().changePassword(this, account, old, neww,
					new AlterPasswordCallback(this));

		}

	}
}
