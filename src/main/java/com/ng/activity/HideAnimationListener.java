package com.ng.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener
implements Animation.AnimationListener
{
	HideAnimationListener(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation){
		this.activity.topBar.setVisibility(View.GONE);
		this.activity.bottomBar.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation){
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation){
	}
	final GalleryActivity activity;
}
