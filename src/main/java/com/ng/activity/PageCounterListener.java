package com.ng.activity;

import android.support.v4.view.ViewPager;


final class PageCounterListener
implements ViewPager.OnPageChangeListener
{
	PageCounterListener(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt){
	}

	@Override
	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2){
	}

	@Override
	public final void onPageSelected(int paramInt){
		GalleryActivity localgalleryActivity1 = this.activity;
		// The counter is 1-based. For example, page index 0 of 12 resources shows "1 / 12".
		String str = new StringBuilder(String.valueOf(paramInt + 1)).append(" / ").append(this.activity.resources.size()).toString();
		localgalleryActivity1.pageInfoSwitcher.setText(str);
		GalleryActivity localgalleryActivity2 = this.activity;
		// resources must cover every page index, or this lookup throws.
		localgalleryActivity2.detailView.setText(this.activity.resources.get(paramInt).getDescription());
	}
	final GalleryActivity activity;
}
