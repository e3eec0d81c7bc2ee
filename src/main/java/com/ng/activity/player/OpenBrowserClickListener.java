/*
 * Opens BrowserActivity on the pause ad image's target URL when the ad is clicked. Both the
 * context and the ad info are read from the owning AdsPauseController at click time, not at
 * construction.
 */
package com.ng.activity.player;

import android.content.Intent;
import android.view.View;

import com.ng.activity.web.BrowserActivity;

final class OpenBrowserClickListener implements View.OnClickListener {

	final AdsPauseController owner;

	OpenBrowserClickListener(AdsPauseController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(owner.context, BrowserActivity.class);
		intent.putExtra("url", owner.adsInfo.getPauseImgUrlTarget());
		owner.context.startActivity(intent);
	}

}
