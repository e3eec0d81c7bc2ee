package com.ng.activity.home.tv;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the fragment's loading mask, which onResponse hides once a response arrives.
 */
final class MaskTouchListener implements View.OnTouchListener {
	final TVFragment fragment;

	MaskTouchListener(TVFragment fragment) {
		this.fragment = fragment;
	}

	// Swallows all touches while the loading mask is shown
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
