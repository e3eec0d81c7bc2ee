package com.ng.activity.player;

import android.view.View;
import android.widget.ImageView;

/**
 * Hides the image view given at construction, not the clicked view.
 */
final class HideViewOnClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;
	private final ImageView imageView;

	 HideViewOnClickListener(VideoPlayerActivity playerActivity,ImageView targetView) {
		this.activity = playerActivity;
		this.imageView = targetView;
	}

	@Override
	public final void onClick(View view) {
		// GONE, so the view also gives up its layout space.
		this.imageView.setVisibility(View.GONE);
	}
}
