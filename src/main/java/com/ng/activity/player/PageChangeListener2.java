package com.ng.activity.player;

import android.support.v4.view.ViewPager;

/**
 * Refreshes the selected page when it is a programme guide; scroll callbacks are ignored.
 */
final class PageChangeListener2 implements ViewPager.OnPageChangeListener {

	final VideoPlayerActivity activity;

	PageChangeListener2(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The page index is used directly as the tab index, so pages and tabs must share one
		// order.
		this.activity.adapter.refreshLiveFragment(position);
	}
}
