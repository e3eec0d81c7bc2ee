/*
 * Runs a polling loop. Each HANDLER_REFRESH message applies cached game statuses to the fragment's
 * follows and, unless select mode is on, reloads and redraws the list. It then posts the next
 * HANDLER_REFRESH to the fragment's handler 3000 ms later.
 */
package com.ng.activity.my;

import android.os.Handler;
import android.os.Message;

import com.ng.account.GameStatusCache;

final class FollowRefreshHandler extends Handler {

	final FragmentFollow fragment;
	
	FollowRefreshHandler(FragmentFollow fragmentfollow) {
		fragment = fragmentfollow;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case HANDLER_REFRESH:
			GameStatusCache.getInstance(fragment.getActivity()).applyFollowStatus(fragment.follows);
            // Skipping the reload while selecting keeps the user's checked items from being
            // replaced mid-selection.
            if (!fragment.isSelectMode()) {
                fragment.loadFollows(true);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.handler.sendEmptyMessageDelayed(HANDLER_REFRESH, 3000L);
			break;

		default:
			break;
		}
	}
	
	static final int HANDLER_REFRESH = 1;
}
