/*
 * Lets a tap on the topic description text expand or collapse it through the activity's
 * toggleDescription.
 */
package com.ng.activity.bbs;

import android.view.View;

final class DescriptionClickListener implements View.OnClickListener {
	private final BbsActivity activity;

	DescriptionClickListener(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.toggleDescription();
	}

}
