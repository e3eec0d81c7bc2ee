/*
 * Swallows every touch: returning true marks each event as consumed, so the view's own touch
 * handling never runs.
 */
package com.ng.activity.player;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener2 implements View.OnTouchListener {
	final VideoPlayerActivity activity;

	 ConsumeTouchListener2(VideoPlayerActivity activit) {
		this.activity = activit;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
