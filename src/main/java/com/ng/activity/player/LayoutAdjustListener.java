/*
 * Sizes and places an AdsPauseController's pause ad view once its playerIcon becomes visible. It
 * fits a 5:3 box between the title bar and the bottom bar and centres it horizontally within
 * host.screenSize.
 */
package com.ng.activity.player;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import smc.ng.dxtv.hq.R;

final class LayoutAdjustListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	private final AdsPauseController host;
	private final View rootView;

	LayoutAdjustListener(AdsPauseController hostHandler, View rootView) {
		this.host = hostHandler;
		this.rootView = rootView;
	}

	@Override
	public void onGlobalLayout() {
		if (host.playerIcon.getVisibility() == View.VISIBLE) {
			host.playerIcon.getViewTreeObserver().removeGlobalOnLayoutListener(
					this);// 防止重复调用
			int paddingTop = rootView.findViewById(R.id.rl_title)
					.getBottom() + 5;
			int paddingTail = rootView.findViewById(R.id.lybottom)
					.getTop() - 5;
			// For example, a title bottom of 95 and a bottom bar top of 705 give 100 and 700, so
			// the height is 600 and w = 600/3*5 = 1000. With screenSize 1080, the left offset is
			// 540 - 500 = 40.
			float length = paddingTail - paddingTop;
			int w = (int) (length / 3 * 5);
			int offset = host.screenSize / 2 - w / 2;
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) host.pauseAdView
					.getLayoutParams();
			rl.setMargins(offset, paddingTop, 0, 0);
			rl.width = w;
			rl.height = paddingTail - paddingTop;
			host.pauseAdView.setLayoutParams(rl);
		}
	}
}
