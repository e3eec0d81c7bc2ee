/*
 * Handles the video-detail HTTP response. It disables the controllers, parses a VideoInfo onto the
 * activity, and builds a clarity list from its media entries for both controllers. It then sets
 * the play URL, creates a player if missing, picks a cover picture and warns about mobile data off
 * Wi-Fi. Finally it refreshes the fragments and, when ads are present, builds a pause-ad
 * controller on the player view.
 */
package com.ng.activity.player;

import android.view.View;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.AdsInfo;
import com.jalnefen.pms.core.pojo.VideoInfo;
import com.jalnefen.pms.core.pojo.VideoMedia;
import com.jalnefen.pms.core.pojo.VideoPicture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.utils.http.NetworkUtils;

import smc.ng.dxtv.hq.R;

final class VideoInfoCallback implements HttpResponseCallback {
	final VideoPlayerActivity activity;

	VideoInfoCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		VideoPlayerActivity.applyControllersEnabled(this.activity, false);
		this.activity.setPlayIcons(false);
		if (response.getJson() != null) {
			this.activity.videoInfo = AppUtils.getGson()
					.fromJson(response.getJson().toString(),
							VideoInfo.class);
			if (this.activity.videoInfo != null) {
				VideoPlayerActivity.applyTitle(this.activity, this.activity.videoInfo.getName());
				this.activity.controller.setTitle(this.activity.videoInfo.getName());
				// Each entry is a map with the keys name and url, and the same list object goes to
				// both controllers.
				ArrayList clarityList = new ArrayList();
				for (VideoMedia media : this.activity.videoInfo.getVideoMedias()) {
					if ("1".equals(media.getMediaUsageCode())) {
						continue;
					}
					// The URL falls back from HTTP to M3U8 to RTSP; if all three are null, the
					// entry still gets a null url.
					String playUrl = media.getHttpUrl();
					if (playUrl == null) {
						playUrl = media.getM3u8Url();
					}
					if (playUrl == null) {
						playUrl = media.getRtspUrl();
					}
					Map clarity = new HashMap();
					clarity.put("name", media.getMediaUsageDesc());
					clarity.put("url", playUrl);
					clarityList.add(clarity);
				}
				this.activity.miniController.setClarityList(clarityList);
				this.activity.controller.setClarityList(clarityList);
				if (clarityList.size() > 0) {
					// The play URL comes from GlobalRefs.shared, not from the list just built;
					// with an empty list, playUrl keeps its old value.
					this.activity.playUrl = GlobalRefs.shared.getVideoUrl2();
					this.activity.miniController.updateClarityIcon();
				}
				if (this.activity.player == null) {
					this.activity.createPlayer();
				}
				List<VideoPicture> pictures = this.activity.videoInfo.getVideoPicture();
				String picUrl = null;
				// prefer the main poster, otherwise the last picture
				for (VideoPicture picture : pictures) {
					// Trace: pictures A, main poster B, C give B; A and C alone give C; an empty
					// list leaves picUrl null for loadCoverImage.
					if (picture.getDpUsageDesc() != null
							&& picture.getDpUsageDesc().equals(
									"主海报")) {
						picUrl = picture.getVisitPath();
						break;
					}
					picUrl = picture.getVisitPath();
				}
				this.activity.loadCoverImage(picUrl);

				if (!NetworkUtils.isWifi(this.activity.getApplicationContext())) {
					if (this.activity.settings.isNetworkMobile()) {
						int feeFlag = this.activity.feeFlag;
					}
					this.activity.setPlayIcons(false);
					if (this.activity.settings.isNotifyPhoneNetwork()) {
						ToastUtil.show(
								this.activity.getApplicationContext(),
								"当前使用3G网络，请注意流量费用");
					}
				} else {
					int feeFlag = this.activity.feeFlag;
					this.activity.setPlayIcons(false);
				}
				this.activity.adapter.refreshFragments();
				// Only the first ads entry is used, and a null first entry leaves the ads layout
				// hidden.
				if (this.activity.videoInfo.getAdsInfo() != null
						&& !this.activity.videoInfo.getAdsInfo().isEmpty()) {
					AdsInfo adsInfo = this.activity.videoInfo
							.getAdsInfo().get(0);
					if (adsInfo != null) {
						this.activity.adsPauseController = new AdsPauseController(
								this.activity,
								this.activity.findViewById(R.id.vitamio_player),
								adsInfo);
						this.activity.findViewById(R.id.ads_layout)
								.setVisibility(View.VISIBLE);
					}
				} else {
					return;
				}

			}
		}
	}
}
