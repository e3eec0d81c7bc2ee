/*
 * Dialog button handler that opens the system wireless settings screen and then closes the Welcome
 * activity, so the Welcome screen is gone by the time the user returns.
 */
package com.ng.activity.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 网络设置监听器
 */
final class WelcomeSettingsListener implements DialogInterface.OnClickListener {

    final Welcome activity;

    WelcomeSettingsListener(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(intent);
        activity.finish();
    }
}
