/*
 * Broadcast receiver that tracks the active network type in the activity's pendingLayout field and
 * shows a toast when the type changes. Wi-Fi is announced by its type name, every other connected
 * type as 3G, and a missing or unavailable network as a disconnect.
 */
package com.ng.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;

final class NetworkChangeReceiver2 extends BroadcastReceiver {

	final VideoPlayerActivity activity;

	NetworkChangeReceiver2(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.log("网络状态改变 action=" + intent.getAction() + " lastType="
				+ this.activity.pendingLayout);
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService("connectivity");

		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			int type = info.getType();
			if (type != this.activity.pendingLayout) {
				// -1 means no network was seen before, so nothing is announced
				if (info.isConnected() && this.activity.pendingLayout != -1) {
					if (info.getType() == ConnectivityManager.TYPE_WIFI)
						ToastUtil.show(this.activity,
								"切换到" + info.getTypeName() + "网络");
					else {
						ToastUtil.show(this.activity, "切换到3G网络");
					}
				}
				// Trace: starting at -1, Wi-Fi is stored silently; a later mobile network differs
				// from it, so the 3G toast shows and the new type is stored.
				this.activity.pendingLayout = type;
			}
		} else {
			// pendingLayout is left unchanged here, so reconnecting to the same type afterwards
			// shows no toast.
			ToastUtil.show(this.activity, "网络连接中断");
		}
		return;
	}
}
