package com.ng.activity.player;

import android.view.View;

/**
 * Closes the pause ad, then hides its view with GONE.
 */
final class DismissOnClickListener implements View.OnClickListener {
	final AdsPauseController owner;

	 DismissOnClickListener(AdsPauseController paramAdsPauseController) {
		 this.owner = paramAdsPauseController;
	}

	@Override
	public final void onClick(View paramView) {
		this.owner.hidePauseAd();
		this.owner.pauseAdView.setVisibility(View.GONE);
	}
}
