/*
 * Handles the broadcast-channel HTTP response. A JSON object body is parsed into a
 * BroadcastChannel stored on the activity and shared through FragmentAdapter's static field, and
 * its name and logo fill the title and the cover. The playlist is then requested with a
 * PlayUrlCallback, which reaches the activity back through this object.
 */
package com.ng.activity.player;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class ChannelInfoCallback implements HttpResponseCallback {
	final VideoPlayerActivity activity;

	ChannelInfoCallback(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// array responses carry no channel and are ignored
		if ((response.getJson() != null)
				&& (!response.getContent().startsWith("["))) {
			activity.broadcastChannel = AppUtils.getGson()
					.fromJson(response.getJson().toString(),
							BroadcastChannel.class);
			if (activity.broadcastChannel != null) {
				// This field is static, so the channel stays set after this callback and is shared
				// at class level.
				FragmentAdapter.channel = this.activity.broadcastChannel;
				VideoPlayerActivity.applyTitle(this.activity, this.activity.broadcastChannel.getChannelName());
				this.activity.controller.setTitle(this.activity.broadcastChannel.getChannelName());
				this.activity.loadCoverImage(this.activity.broadcastChannel.getChannelLogo());
				this.activity.loadPlaylist(new PlayUrlCallback(this));
			}
		}
	}
}
