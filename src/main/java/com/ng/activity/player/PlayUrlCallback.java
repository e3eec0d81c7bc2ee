/*
 * Receives the resolved play URL for a channel, reaching the activity through the
 * ChannelInfoCallback it was built with. It stores the URL, creates the player if needed and
 * updates the play icons. Off Wi-Fi it may warn about mobile data.
 */
package com.ng.activity.player;

import com.ng.a.sportparade.UrlCallback;

import org.ql.utils.ToastUtil;
import org.ql.utils.http.NetworkUtils;

final class PlayUrlCallback implements UrlCallback {
	final ChannelInfoCallback callback;

	PlayUrlCallback(ChannelInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onUrlReady(String url) {
		this.callback.activity.playUrl = url;
		if (this.callback.activity.player == null) {
			this.callback.activity.createPlayer();
		}
		if (!NetworkUtils.isWifi(this.callback.activity.getApplicationContext())) {
			if (this.callback.activity.settings.isNetworkMobile())
			{
				int feeFlag = this.callback.activity.feeFlag;
			}
			this.callback.activity.setPlayIcons(false);
			if (this.callback.activity.settings.isNotifyPhoneNetwork()) {
				// With the mobile-network setting off, the controllers are also disabled before
				// the warning toast.
				if (!this.callback.activity.settings.isNetworkMobile()) {
					VideoPlayerActivity.applyControllersEnabled(this.callback.activity, false);
					this.callback.activity.setPlayIcons(false);
				}
				ToastUtil.show(this.callback.activity.getApplicationContext(),
						"当前使用3G网络，请注意流量费用");
			}
		} else {
			int feeFlag = this.callback.activity.feeFlag;
			this.callback.activity.setPlayIcons(false);
			return;
		}
	}
}
