/*
 * Sets the activity's top and bottom bars to GONE once the hide animation ends, so they stay
 * visible while the animation runs.
 */
package com.ng.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener
implements Animation.AnimationListener
{
	HideAnimationListener(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation){
		this.activity.topBar.setVisibility(View.GONE);
		this.activity.bottomBar.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation){
	}

	@Override
	public final void onAnimationStart(Animation animation){
	}
	final GalleryActivity activity;
}
