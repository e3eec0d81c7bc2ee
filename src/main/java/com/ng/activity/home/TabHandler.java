package com.ng.activity.home;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the tab whose index the bottom button posted (0 to 4).
 */
final class TabHandler extends Handler {
	final MainTabActivity activity;

	TabHandler(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.tabHost.setCurrentTab(msg.what);
	}
}
