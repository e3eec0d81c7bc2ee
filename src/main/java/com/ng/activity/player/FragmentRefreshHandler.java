/*
 * Refreshes the fragment at index msg.what in the adapter's fragments list. While that fragment
 * has no activity, the same message is re-sent through the adapter's handler every 1000 ms until
 * it has one.
 */
package com.ng.activity.player;

import android.os.Handler;
import android.os.Message;


final class FragmentRefreshHandler extends Handler {

	FragmentRefreshHandler(FragmentAdapter readyActivity) {
		this.activity = readyActivity;
	}

	private final FragmentAdapter activity;

	@Override
	public void handleMessage(Message msg) {
		if (activity.fragments.get(msg.what).getActivity() == null) {
			// 还没挂上,延时
			activity.handler.sendEmptyMessageDelayed(msg.what, 1000);
		} else
			activity.fragments.get(msg.what).refreshData();
	}

}
