package com.ng.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;

/**
 * On a connectivity change, shows a toast for a lost connection or for a switch of network type.
 * lastOrientationValue holds the last seen network type, and -1 means none seen yet.
 */
final class NetworkChangeReceiver extends BroadcastReceiver
{
	final BroadcastActivity activity;

	NetworkChangeReceiver(BroadcastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Logger.log((new StringBuilder("网络状态改变 action=")).append(intent.getAction())
				.append(" lastType=").append(activity.lastOrientationValue).toString());
		int cur;
		NetworkInfo nwInfo = ((ConnectivityManager) context
				.getSystemService("connectivity")).getActiveNetworkInfo();
		if (nwInfo == null || !nwInfo.isAvailable())
			ToastUtil.show(this.activity, "网络连接中断");
		else if ((cur = nwInfo.getType()) != this.activity.lastOrientationValue)
		{
			// The first type seen (-1 before) is recorded without a toast. Every non-Wi-Fi type is
			// announced as 3G.
			if (nwInfo.isConnected() && this.activity.lastOrientationValue != -1) 
			{
				if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI)
					ToastUtil.show(activity, "切换到" + nwInfo.getTypeName() + "网络");
				else
					ToastUtil.show(activity, "切换到3G网络");
						
			}
			activity.lastOrientationValue = cur;
		}
	}
}
