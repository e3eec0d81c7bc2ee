/*
 * Page-change listener for TVParentSectionActivity's tab indicator; selecting a page takes no
 * action.
 */
package com.ng.activity.home.tv;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TVParentSectionActivity activity;

	PageChangeListener(TVParentSectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
	}
}
