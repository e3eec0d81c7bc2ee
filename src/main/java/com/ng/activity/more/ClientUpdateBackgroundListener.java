/*
 * Dialog button handler that sets the action "action.backstage" on ClientUpdateActivity's shared
 * serviceIntent, starts the service with it, and closes the screen.
 */
package com.ng.activity.more;

import android.content.DialogInterface;

/**
 * 客户端更新后台下载监听器
 */
final class ClientUpdateBackgroundListener implements DialogInterface.OnClickListener {

    final ClientUpdateActivity activity;

    ClientUpdateBackgroundListener(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The action is written into the shared intent field, replacing whatever action was set on
        // it before.
        activity.serviceIntent.setAction("action.backstage");
        activity.startService(activity.serviceIntent);
        activity.finish();
    }

}
