/*
 * Finishes the given activity once the animation ends, and ignores start and repeat. The activity
 * it finishes is the one passed in, which need not be the MainTabActivity kept as owner.
 */
package com.ng.activity.home;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * Closes the home screen when the close animation ends.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	final MainTabActivity owner;
	private final Activity activity;

	AnimationEndListener(MainTabActivity owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
