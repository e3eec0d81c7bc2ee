/*
 * Handles the channel details response. It parses the JSON into a BroadcastChannel on the
 * activity, shares it through FragmentAdapter.channel, and updates the titles and cover. It then
 * requests the channel list, with NetworkStateCallback receiving the play URL. When the channel
 * carries ads, the ad layout is shown and a pause ad controller is built over the player view.
 */
package com.ng.activity.player;

import android.view.View;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.AdsInfo;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import smc.ng.dxtv.hq.R;

final class ChannelDataListener implements HttpResponseCallback
{
	final BroadcastActivity activity;

	ChannelDataListener(BroadcastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response)
	{
		// A null result or a JSON array text is dropped, since only an object parses into a single
		// channel.
		if (response.getResult() == null || response.getResultString().startsWith("["))
			return;
		activity.channel = AppUtils.getGson().fromJson(response.getResult().toString(),
				BroadcastChannel.class);
		if (activity.channel == null)
			return;

		FragmentAdapter.channel = activity.channel;
		BroadcastActivity.updateTitle(activity, activity.channel.getChannelName());
		activity.controlPanel.setTitle(activity.channel.getChannelName());

		activity.loadCover(activity.channel.getChannelLogo());
		activity.loadChannelList(1, new NetworkStateCallback(this));

		if (activity.channel.getAdsInfo() != null
				&& !activity.channel.getAdsInfo().isEmpty())
		{
			// Only the first ad entry is used; if it is null, the ad layout stays as it was and no
			// controller is made.
			AdsInfo adsInfo = activity.channel.getAdsInfo().get(0);
			if (adsInfo != null)
			{
				activity.findViewById(R.id.ads_layout).setVisibility(
						View.VISIBLE);
				activity.overlayController = new AdsPauseController(
						activity, activity.findViewById(R.id.vitamio_player),
						adsInfo);
			}
		}
	}

}
