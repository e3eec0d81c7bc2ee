package com.ng.activity.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch while the loading mask is shown.
 */
final class MaskTouchListener implements View.OnTouchListener {
	final BaseHomeTabActivity activity;

	MaskTouchListener(BaseHomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
