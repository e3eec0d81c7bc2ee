/*
 * Handles clicks on the login screen. The view with id android.R.id.button1 broadcasts
 * "action.login.canceled" and closes the screen. Every other view is passed on to
 * BaseClickListener's handling.
 */
package com.ng.activity.more;

import android.content.Intent;
import android.view.View;

import com.ng.listener.BaseClickListener;

/**
 * 登录页面点击监听器
 */
final class LoginClickListener extends BaseClickListener {

    final LoginActivity activity3;

    LoginClickListener(LoginActivity activity3) {
        this.activity3 = activity3;
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case android.R.id.button1:
                // The cancel broadcast is sent before finish, so it goes out even though the
                // screen then closes.
                Intent intent = new Intent("action.login.canceled");
                activity3.sendBroadcast(intent);
                activity3.finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
