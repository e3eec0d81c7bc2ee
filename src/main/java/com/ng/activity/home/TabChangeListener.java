package com.ng.activity.home;

import android.widget.TabHost;

/**
 * The bottom buttons set their own look before the switch, so a tab change needs nothing more.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainTabActivity activity;

	TabChangeListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
	}
}
