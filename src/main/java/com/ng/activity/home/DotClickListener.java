/*
 * Forwards a click to the parent MainTabActivity's live button by simulating a press, then writes
 * an info log entry.
 */
package com.ng.activity.home;

import android.util.Log;
import android.view.View;

final class DotClickListener implements View.OnClickListener {
	final RecommendActivity activity;

	DotClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		((MainTabActivity) activity.getParent()).liveButton.performClick();
		Log.i("aaaaa", "iv_dot");
	}
}
