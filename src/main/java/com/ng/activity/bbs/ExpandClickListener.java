/*
 * Lets a tap on the arrow beside the description expand or collapse it, sharing toggleDescription
 * with the description text.
 */
package com.ng.activity.bbs;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
	private final BbsActivity activity;

	ExpandClickListener(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.toggleDescription();
	}

}
