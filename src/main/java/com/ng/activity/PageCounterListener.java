/*
 * On each page selection, updates the counter text and shows the selected resource's description.
 * Pages and resources are assumed to share indexes.
 */
package com.ng.activity;

import android.support.v4.view.ViewPager;


final class PageCounterListener
implements ViewPager.OnPageChangeListener
{
	PageCounterListener(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state){
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
	}

	@Override
	public final void onPageSelected(int position){
		GalleryActivity counterActivity = this.activity;
		// Position is zero-based, so one is added. For example, position 0 with 5 resources gives
		// "1 / 5".
		String counterText = new StringBuilder(String.valueOf(position + 1)).append(" / ").append(this.activity.resources.size()).toString();
		counterActivity.pageInfoSwitcher.setText(counterText);
		GalleryActivity detailActivity = this.activity;
		detailActivity.detailView.setText(this.activity.resources.get(position).getDescription());
	}
	final GalleryActivity activity;
}
