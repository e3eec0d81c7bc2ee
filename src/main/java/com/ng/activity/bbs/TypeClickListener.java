/*
 * Opens the filter popup anchored to the type button when that button is clicked.
 */
package com.ng.activity.bbs;

import android.view.View;

final class TypeClickListener implements View.OnClickListener {
	private final BbsActivity activity;

	TypeClickListener(BbsActivity bbsActivity) {
		activity = bbsActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.filterPopup.show(activity.typeButton);
	}

}
