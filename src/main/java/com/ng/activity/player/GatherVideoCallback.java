/*
 * Handles the gathered-video HTTP response. It disables the controllers and parses a GatherVideo
 * onto the activity, taking its name, play URL and picture for the title, playback and cover. It
 * makes sure a player exists, warns about mobile data off Wi-Fi, and refreshes the fragments.
 */
package com.ng.activity.player;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.GatherVideo;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.utils.http.NetworkUtils;

final class GatherVideoCallback implements HttpResponseCallback {
	final VideoPlayerActivity activity;

	GatherVideoCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		VideoPlayerActivity.applyControllersEnabled(this.activity, false);
		this.activity.setPlayIcons(false);
		if (response.getJson() != null) {
			this.activity.gatherVideo = AppUtils.getGson().fromJson(
					response.getJson().toString(), GatherVideo.class);
			if (this.activity.gatherVideo != null) {
				VideoPlayerActivity.applyTitle(this.activity, this.activity.gatherVideo.getVideoName());
				this.activity.controller.setTitle(this.activity.gatherVideo.getVideoName());
				// Later playback uses this URL; when parsing fails, the previous playUrl stays.
				this.activity.playUrl = this.activity.gatherVideo.getVideoUrl();
				this.activity.loadCoverImage(this.activity.gatherVideo.getPicUrl());
			}
		}

		// The player is created only once; an existing one is reused.
		if (this.activity.player == null) {
			this.activity.createPlayer();
		}

		if (!NetworkUtils.isWifi(this.activity.getApplicationContext())) {
			if (this.activity.settings.isNetworkMobile()) {
				int feeFlag = this.activity.feeFlag;
			}
			this.activity.setPlayIcons(false);
			// The warning toast depends only on this notify setting, not on the mobile-network
			// setting checked above.
			if (this.activity.settings.isNotifyPhoneNetwork()) {
				ToastUtil.show(this.activity.getApplicationContext(),
						"当前使用3G网络，请注意流量费用");
			}
		} else {
			int feeFlag = this.activity.feeFlag;
			this.activity.setPlayIcons(false);
		}
		this.activity.adapter.refreshFragments();
	}
}
