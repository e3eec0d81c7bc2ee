/*
 * Turns gestures on the mini controller into actions: a double tap asks the listener to switch to
 * the full player, and scrolling keeps the default behaviour. Events arrive from
 * MiniTouchListener.
 */
package com.ng.activity.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 手势监听：双击切换播放器
final class MiniGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final MiniMediaController owner;

	MiniGestureListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final boolean onDoubleTap(MotionEvent direct) {
		// Returns true even without a listener, so the double tap is always consumed.
		if (this.owner.listener != null) {
			this.owner.listener.onSwitchPlayerButtonClick(this.owner.popupView);
		}
		return true;
	}
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
