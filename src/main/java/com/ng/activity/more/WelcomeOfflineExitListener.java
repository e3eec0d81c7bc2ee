/*
 * Exit button of the login-failure dialog. It reaches the Welcome activity through the
 * WelcomeLoginCallback that created it and closes that activity.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

/**
 * 离线退出监听器
 */
final class WelcomeOfflineExitListener implements DialogInterface.OnClickListener {

    final WelcomeLoginCallback outer;

    WelcomeOfflineExitListener(WelcomeLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        outer.activity.finish();
    }
}
