/*
 * Touch listener that returns false for every event, so touches are not consumed and the view
 * keeps its normal handling.
 */
package com.ng.activity.player;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener implements View.OnTouchListener {

	final VideoPlayerActivity activity;

	PassThroughTouchListener(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
