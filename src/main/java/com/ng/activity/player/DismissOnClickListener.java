/*
 * Click handler that asks the pause-ad controller to hide its ad, then sets the pause ad view to
 * GONE.
 */
package com.ng.activity.player;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
	final AdsPauseController owner;

	 DismissOnClickListener(AdsPauseController controller) {
		 this.owner = controller;
	}

	@Override
	public final void onClick(View view) {
		this.owner.hidePauseAd();
		this.owner.pauseAdView.setVisibility(View.GONE);
	}
}
