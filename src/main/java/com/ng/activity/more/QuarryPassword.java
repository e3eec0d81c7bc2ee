/*
 * Screen that takes an account phone number and starts a password-recovery request for it.
 * onCreate binds the input and the apply button; the click handler checks the text with
 * StringUtils.isPhoneNumber, shows dialog 1 and calls AccountManager.findPassword with a
 * PasswordResultCallback that receives this activity.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ng.account.AccountManager;
import com.ng.ui.SafeDialog;
import com.ng.title.DefaultTitle;

import org.ql.activity.customtitle.ActActivity;
import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;

public class QuarryPassword extends ActActivity implements View.OnClickListener {

    private EditText accountInput;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.apply_button: {
                String str = accountInput.getText().toString();
                // The request is sent only if the text passes StringUtils.isPhoneNumber; otherwise the user sees a
                // toast and nothing is sent.
                if (!StringUtils.isPhoneNumber(str)) {
                    Toast.makeText(this, "您输入的账号格式不正确", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is shown before the request starts, so it is already on screen while
                // the recovery call runs.
                showDialog(1);

                AccountManager.getInstance().findPassword(this, str, new PasswordResultCallback(this));
            }
            break;

            default:
                break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitleBar(new DefaultTitle());
        setContentView(R.layout.quarry_pwd);
        findViewById(R.id.apply_button).setOnClickListener(this);
        accountInput = (EditText)findViewById(R.id.editAccount);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id yields the same kind of SafeDialog, so showDialog(1) in onClick receives
		// it.
		return new SafeDialog(this, false);
	}

}
