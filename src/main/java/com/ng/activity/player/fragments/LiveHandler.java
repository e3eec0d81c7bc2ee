/*
 * Redraws LiveFragment's program list when message 0x01 arrives on this handler's looper; any
 * other message code is ignored.
 */
package com.ng.activity.player.fragments;

import android.os.Handler;
import android.os.Message;

final class LiveHandler extends Handler {
	final LiveFragment liveFragment;
	
	LiveHandler(LiveFragment fragment){
		liveFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x01:
			liveFragment.programAdapter.notifyDataSetChanged();
			break;
		}
	}
};
