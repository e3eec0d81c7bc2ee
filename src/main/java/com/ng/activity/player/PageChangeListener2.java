package com.ng.activity.player;

import android.support.v4.view.ViewPager;

/**
 * Refreshes the selected page when it is a programme guide; scroll callbacks are ignored.
 */
final class PageChangeListener2 implements ViewPager.OnPageChangeListener {

	final VideoPlayerActivity activity;

	PageChangeListener2(VideoPlayerActivity activi) {
		this.activity = activi;
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public final void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	@Override
	public final void onPageSelected(int paramInt) {
		// The page index is used directly as the tab index, so pages and tabs must share one
		// order.
		this.activity.adapter.refreshLiveFragment(paramInt);
	}
}
