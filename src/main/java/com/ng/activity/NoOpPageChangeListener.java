/*
 * Page change listener for the live activity whose callbacks all do nothing. It only holds a
 * reference to that activity.
 */
package com.ng.activity;

import android.support.v4.view.ViewPager;

final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
	NoOpPageChangeListener(IInLiveActivity liveActivity) {
		this.activity = liveActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
	}

	final IInLiveActivity activity;
}
