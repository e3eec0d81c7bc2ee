/*
 * Hides the whole mini controller once its fade-out animation finishes. The controller attaches
 * this listener only to its bottom-bar hide animation, so the view stays visible while it fades.
 */
package com.ng.activity.player;

import android.view.View;
import android.view.animation.Animation;

final class MiniAnimationListener implements Animation.AnimationListener {
	
	final MiniMediaController owner;

	MiniAnimationListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.owner.rootView.setVisibility(View.INVISIBLE);//mini 整个控制界面隐藏掉
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
