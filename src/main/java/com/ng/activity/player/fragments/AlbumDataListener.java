/*
 * Turns an album detail reply into player state for the VideoPlayerActivity that hosts
 * AlbumFragment. The JSON is parsed into a VideoInfo, and its name becomes the controller title.
 * Its media entries become name/url maps, which both the mini and full controllers receive as
 * clarity choices. When that list is not empty, playback starts with the URL held in GlobalRefs,
 * gated on mobile networks by PlayerSettings.
 */
package com.ng.activity.player.fragments;

import android.view.View;

import com.ng.activity.player.GlobalRefs;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.settings.PlayerSettings;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.jalnefen.pms.core.pojo.VideoInfo;
import com.jalnefen.pms.core.pojo.VideoMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.utils.http.NetworkUtils;

/** 专辑视频详情请求回调 */
final class AlbumDataListener implements HttpResponseCallback {
	final AlbumFragment albumFragment;
	
	AlbumDataListener(AlbumFragment fragment){
		albumFragment = fragment;
	}
	
	@Override
	public void onResponse(HttpResponse2 resp) {
		// The spinner is hidden first, so it also disappears when the reply has no content.
		albumFragment.loadingView.setVisibility(View.GONE);
		if (resp.getContent() != null) {
			if (albumFragment.getActivity() instanceof VideoPlayerActivity) {
				VideoPlayerActivity activity = (VideoPlayerActivity) albumFragment
						.getActivity();
				VideoInfo videoInfo = AppUtils.getGson().fromJson(
						resp.getContent().toString(), VideoInfo.class);
				activity.controller.setTitle(videoInfo.getName());
				List<Map<String, String>> urls = new ArrayList<Map<String, String>>();
				for (VideoMedia media : videoInfo.getVideoMedias()) {
					// Entries whose usage code is "1" are left out of the clarity list.
					if (!"1".equals(media.getMediaUsageCode())) {
						String url = media.getHttpUrl();
						// Each entry takes its HTTP URL, else its m3u8 URL, else its RTSP URL; if
						// all three are null, the map still gets a null url.
						if (url == null)
							url = media.getM3u8Url();
						if (url == null)
							url = media.getRtspUrl();
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", media.getMediaUsageDesc());
						map.put("url", url);
						urls.add(map);
					}
				}
				activity.miniController.setClarityList(urls);
				activity.controller.setClarityList(urls);
				if (urls.size() > 0) {
					// Playback uses the shared default URL rather than an entry from the list; the
					// list only decides whether playback starts.
					String defaultUrl = GlobalRefs.shared.getVideoUrl2();
					if (!NetworkUtils
							.isWifi(albumFragment.getActivity())) {
						UserInfo user = AccountManager
								.getInstance().getCurrentUser();
						int userId = 0;
						if (user != null)
							userId = user.getId();
						PlayerSettings settings = new PlayerSettings(
								albumFragment.getActivity());
						// Off Wi-Fi, playback starts only if the mobile-network setting allows it,
						// and the warning toast is shown independently of that setting.
						if (settings.isNetworkMobile()) {
							activity.onVideoDetail(defaultUrl, videoInfo);
						}
						if (settings.isNotifyPhoneNetwork()) {
							ToastUtil.show(albumFragment.getActivity(),
									"您当前使用的是GRPS网络，如果播放将产生流量");
						}
					} else {
						activity.onVideoDetail(defaultUrl, videoInfo);
					}
				}
				// The poster is set only when the reply holds at least one picture.
				if (videoInfo.getVideoPicture() != null && !videoInfo.getVideoPicture().isEmpty())
					activity.loadCoverImage(videoInfo.getVideoPicture().get(0).getVisitPath());
			}
		}
	}
}
