/*
 * Receives the channel's play URL, stores it on the activity and creates the player if none exists
 * yet. On Wi-Fi it only resets the play icons. On other networks it resets them too, and when the
 * app cache asks for phone-network notices it shows a data-cost toast. Before that toast it clears
 * the loading state if the cache doesn't report a mobile network.
 */
package com.ng.activity.player;

import com.ng.a.sportparade.UrlCallback;

import org.ql.utils.ToastUtil;
import org.ql.utils.http.NetworkUtils;

final class NetworkStateCallback implements UrlCallback
{
	final ChannelDataListener listener;

	NetworkStateCallback(ChannelDataListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onUrlReady(String url)
	{
		listener.activity.url = url;
		if (listener.activity.player == null)
			listener.activity.initPlayer();
		if (NetworkUtils.isWifi(listener.activity.getApplicationContext()))
		{
			int feeFlag = listener.activity.feeFlag;

			listener.activity.setPlayIcons(false);
		}
		else
		{
			if (listener.activity.appCache.isNetworkMobile())
			{
				int feeFlag = listener.activity.feeFlag;

			}

			listener.activity.setPlayIcons(false);
			if (!listener.activity.appCache.isNotifyPhoneNetwork())
				return;

			if (!listener.activity.appCache.isNetworkMobile())
			{
				BroadcastActivity.setLoading(listener.activity, false);
				listener.activity.setPlayIcons(false);
			}
			ToastUtil.show(listener.activity.getApplicationContext(), "当前使用3G网络，请注意流量费用");
		}
	}
}
