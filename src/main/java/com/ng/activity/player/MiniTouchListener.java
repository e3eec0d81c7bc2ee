/*
 * Sends every touch on the controller's root view to its gesture detector and consumes it, so the
 * detector receives the complete sequence it needs to see a double tap.
 */
package com.ng.activity.player;

import android.view.MotionEvent;
import android.view.View;

final class MiniTouchListener implements View.OnTouchListener {
	
	final MiniMediaController owner;

	MiniTouchListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.owner.gestureDetector.onTouchEvent(event);
		return true;
	}
}
