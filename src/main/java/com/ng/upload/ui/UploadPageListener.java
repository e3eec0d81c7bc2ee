/*
 * A page-change listener attached to the activity's tab indicator. Every callback is empty, so
 * scrolling or selecting a page triggers no action.
 */
package com.ng.upload.ui;

import android.support.v4.view.ViewPager;

final class UploadPageListener implements ViewPager.OnPageChangeListener {
	final UploadActivity activity;

	UploadPageListener(UploadActivity uploadactivity) {
		activity = uploadactivity;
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
}
