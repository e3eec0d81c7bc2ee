/*
 * Dialog button handler that closes the Welcome activity, whichever button index it receives.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

/**
 * 退出监听器
 */
final class WelcomeExitListener implements DialogInterface.OnClickListener {

    final Welcome activity;

    WelcomeExitListener(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
