/*
 * Toggles the activity's buffer indicator and loading state from buffering codes sent by the
 * player engine.
 */
package com.ng.activity.player;

import android.view.View;

final class BufferingHandler implements BufferingListener {

	private final BroadcastActivity activity;

	BufferingHandler(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onBuffering(int bufferInfo) {
		// 701 shows bufferPercent and turns loading on, and 702 reverses both. Other codes do
		// nothing, and false is returned in every case.
		switch (bufferInfo) {
		case 701:
			activity.bufferPercent.setVisibility(View.VISIBLE);
			BroadcastActivity.setLoading(activity, true);
			break;
		case 702:
			activity.bufferPercent.setVisibility(View.GONE);
			BroadcastActivity.setLoading(activity, false);
			break;
		}
		return false;
	}
}
