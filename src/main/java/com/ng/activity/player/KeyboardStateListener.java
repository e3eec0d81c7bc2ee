package com.ng.activity.player;

import org.ql.views.KeyboardLayout;

final class KeyboardStateListener implements KeyboardLayout.onKybdsChangeListener {
	final VideoPlayerActivity activity;

	KeyboardStateListener(VideoPlayerActivity paramVideoPlayerActivity) {
		this.activity = paramVideoPlayerActivity;
	}

	@Override
	public final void onKeyBoardStateChange(int paramInt) {
		// only the two keyboard states are forwarded to the activity
		switch (paramInt) {
		case -3:
		case -2:
			// The state code is sent unchanged as the message's what value.
			this.activity.uiHandler.sendEmptyMessage(paramInt);
			break;
		default:
			break;
		}
	}
}
