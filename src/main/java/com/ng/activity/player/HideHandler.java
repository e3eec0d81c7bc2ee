package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideHandler extends Handler {
	final VideoPlayerActivity activity;

	HideHandler(VideoPlayerActivity activi) {
		this.activity = activi;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Any message hides tipView with GONE; its contents are ignored.
		this.activity.volumeBrightnessPanel.setVisibility(View.GONE);
	}
}
