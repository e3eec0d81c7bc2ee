/*
 * A touch listener that never consumes events: returning false leaves every touch to the view's
 * own handling.
 */
package com.ng.activity.player;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
	private final BroadcastActivity activity;

	EmptyTouchListener(BroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
