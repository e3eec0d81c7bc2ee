package com.ng.activity.section;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event so it does not reach the views below.
final class ConsumeTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true marks the event as handled, so the rest of the gesture also comes here
		// and never reaches the views below.
		return true;
	}
	ConsumeTouchListener(SectionFragment sectionFragment) {
		fragment = sectionFragment;
	}
	final SectionFragment fragment;
}
