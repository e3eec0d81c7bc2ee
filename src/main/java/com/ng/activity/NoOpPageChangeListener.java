package com.ng.activity;

import android.support.v4.view.ViewPager;

/**
 * Every callback is empty, so page changes trigger nothing here.
 */
final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
	NoOpPageChangeListener(IInLiveActivity paramIInLiveActivity) {
		this.activity = paramIInLiveActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public final void onPageSelected(int paramInt) {
	}

	final IInLiveActivity activity;
}
