package com.ng.activity.player;

import org.ql.views.KeyboardLayout;

final class KeyboardStateListener implements KeyboardLayout.onKybdsChangeListener {
	final VideoPlayerActivity activity;

	KeyboardStateListener(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onKeyBoardStateChange(int state) {
		// only the two keyboard states are forwarded to the activity
		switch (state) {
		case -3:
		case -2:
			// The state code is sent unchanged as the message's what value.
			this.activity.uiHandler.sendEmptyMessage(state);
			break;
		default:
			break;
		}
	}
}
