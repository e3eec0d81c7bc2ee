/*
 * Stores the Boolean result as the access flag. When the flag is true, it downloads the current
 * video using its URL, displayed title, content type and video id.
 */
package com.ng.activity.player;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;

final class ShareSubmitCallback extends AsyncCallback {
	final VideoPlayerActivity activity;

	ShareSubmitCallback(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onResult(Object success, Object obj) {
		// Unboxing requires a non-null Boolean.
		activity.accessGranted = (Boolean) success;
		if (activity.accessGranted) {
			AppUtils.downloadVideo(this.activity, this.activity.playUrl,
					this.activity.titleText.getText().toString(), this.activity.contentType,
					VideoPlayerActivity.videoId);
		}
	}
}
