/*
 * Handler that hides the volume and brightness panel on every message it receives, whatever its
 * what code.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideHandler extends Handler {
	final VideoPlayerActivity activity;

	HideHandler(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		this.activity.volumeBrightnessPanel.setVisibility(View.GONE);
	}
}
