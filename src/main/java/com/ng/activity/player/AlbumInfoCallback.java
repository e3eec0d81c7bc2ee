/*
 * Handles the album-detail HTTP response. It turns the activity's controllers on and parses the
 * JSON body into an AlbumInfo stored on the activity. It then pushes the album name and horizontal
 * picture to the title, the controller and the cover image.
 */
package com.ng.activity.player;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.AlbumInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class AlbumInfoCallback implements HttpResponseCallback {
	final VideoPlayerActivity activity;

	AlbumInfoCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		VideoPlayerActivity.applyControllersEnabled(this.activity, true);
		if (response.getJson() != null) {
			this.activity.albumInfo = AppUtils.getGson().fromJson(
					response.getJson().toString(), AlbumInfo.class);
			if (this.activity.albumInfo != null) {
				VideoPlayerActivity.applyTitle(this.activity, this.activity.albumInfo.getAlbumName());
				this.activity.controller.setTitle(this.activity.albumInfo.getAlbumName());
				this.activity.loadCoverImage(this.activity.albumInfo.getHorizontalPic());
			}
		}
		// This runs even when the body has no JSON or parsing yields null, so the fragments
		// refresh in every case.
		this.activity.adapter.refreshFragments();
	}
}
