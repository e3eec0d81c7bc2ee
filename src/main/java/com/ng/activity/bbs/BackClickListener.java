/*
 * Closes the topic screen when the back button it is attached to in BbsActivity is clicked.
 */
package com.ng.activity.bbs;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private final BbsActivity activity;

	BackClickListener(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
