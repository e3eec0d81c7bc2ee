/*
 * Handles the original-video HTTP response. The controllers are disabled and the JSON becomes an
 * OriginalVideo on the activity. Its name, or a default title when the name is empty, fills both
 * titles; its MP4 URL becomes the play URL and its screenshot the cover. A player is then created
 * if missing, a mobile-data toast may appear off Wi-Fi, and the fragments are refreshed.
 */
package com.ng.activity.player;

import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.OriginalVideo;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.utils.http.NetworkUtils;

final class OriginalVideoCallback implements HttpResponseCallback {
	final VideoPlayerActivity activity;

	OriginalVideoCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		VideoPlayerActivity.applyControllersEnabled(this.activity, false);
		this.activity.setPlayIcons(false);
		if (response.getJson() != null) {
			this.activity.originalVideo = AppUtils.getGson().fromJson(
					response.getJson().toString(), OriginalVideo.class);
			if (this.activity.originalVideo != null) {
				String title;
				// A null or empty name falls back to a fixed default title, so neither title view
				// gets an empty string.
				if (TextUtils.isEmpty(this.activity.originalVideo.getVideoName()))
					title = "原创视频";
				else
					title = this.activity.originalVideo.getVideoName();
				VideoPlayerActivity.applyTitle(this.activity, title);
				this.activity.controller.setTitle(title);
				this.activity.playUrl = this.activity.originalVideo.getVideoMp4();
				this.activity.loadCoverImage(this.activity.originalVideo.getScreenshot());
			}
		}

		// This runs even when parsing failed, so a player exists for any later playback.
		if (this.activity.player == null) {
			this.activity.createPlayer();
		}

		if (!NetworkUtils.isWifi(this.activity.getApplicationContext())) {
			if (this.activity.settings.isNetworkMobile()) {
				int feeFlag = this.activity.feeFlag;
			}
			this.activity.setPlayIcons(false);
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
