/*
 * Touch listener that consumes every event, so while the loading mask it is set on is visible,
 * nothing beneath it can be touched.
 */
package com.ng.activity.league;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener{
	final LeagueGameActivity activity;
	
	TouchBlocker(LeagueGameActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
